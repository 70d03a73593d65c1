package com.velmeria.amj.network;

import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.page.fragment.bean.AmjDetailListBean;
import com.velmeria.amj.page.fragment.bean.BaseResponse;
import com.velmeria.amj.view.bean.AppUpdateBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 服务端接口(Retrofit)，路径相对于 Constants.BASE_URL；参数都作为 query 发送
 */
public interface RestAPIService {

    // app 更新检查
    @GET("v1/app/update")
    Observable<BaseResponse<AppUpdateBean>> appUpdate(@QueryMap HashMap<String, Object> paramMap);

    // 播放统计
    @GET("v1/action/play")
    Observable<BaseResponse<Object>> playStatistics(@QueryMap HashMap<String, Object> paramMap);

    // 搜索关键词提示
    @GET("v1/hint/keyword")
    Observable<BaseResponse<List<AmjDetailBean>>> hintKeyword(@QueryMap HashMap<String, Object> paramMap);

    // 关键词搜索(分页，可深度搜索)
    @GET("v2/search/keyword")
    Observable<BaseResponse<AmjDetailListBean>> searchKeywordV2(@QueryMap HashMap<String, Object> paramMap);

    // 冒险奇事
    @GET("v1/media/adventure")
    Observable<BaseResponse<AmjDetailListBean>> appAdventure(@QueryMap HashMap<String, Object> paramMap);
}
