/*
 * Declares the view side of the filter-by-type screen, a BaseView that receives the filtered list
 * of videos through a single callback.
 */
package com.velmeria.amj.page.fragment.contract;

import com.velmeria.amj.framework.BaseView;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;

import java.util.List;

public interface SelectTypeContract {

    /**
     * 按类型筛选影片的页面
     */
    interface View extends BaseView {

        /**
         * 筛选结果
         */
        void setTypeData(List<AmjDetailBean> data);
    }
}
