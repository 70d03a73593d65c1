/*
 * Sends the unified search as a GET to UrlConfig.searchUnified, resolved against the base URL. The
 * caller's map is copied into a RequestEntity, and the response goes through NetCallBack, which
 * delivers an AmjDetailListBean.
 */
package com.velmeria.amj.http;

import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.page.fragment.bean.AmjDetailListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 公用的接口请求
 */
public class NaviEngine {

    /**
     * 综合搜索(分页)：按 keyword、region、type 筛选，pageNum/pageSize 分页
     */
    public static void unifiedSearchRequest(HashMap<String, String> paramMap, NetCallBack<AmjDetailListBean> callBack) {
        RequestEntity entity = new RequestEntity(UrlConfig.searchUnified, paramMap);
        OkHttpUtils.get().url(entity.getUrl()).params(entity.getParams())
                .build().execute(callBack);
    }
}
