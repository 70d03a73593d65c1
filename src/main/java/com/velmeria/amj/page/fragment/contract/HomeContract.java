/*
 * Pairs a home-screen view with its presenter: the presenter's two request methods ask for banner
 * and theme data, the view takes that data through setBannerData and setHomeThemeData, and
 * finishRequest signals that a request has ended.
 */
package com.velmeria.amj.page.fragment.contract;

import com.velmeria.amj.framework.BasePresenter;
import com.velmeria.amj.framework.BaseView;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.page.fragment.bean.AmjDetailListBean;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView {

        /**
         * 请求完成
         */
        void finishRequest();

        /**
         * 初始化首页Banner控件
         */
        void setBannerData(List<AmjDetailBean> data);

        /**
         * 初始化主题列表
         */
        void setHomeThemeData(List<AmjDetailListBean> data);

    }


    /**
     * Both request methods return void, so their data has to be handed back through calls such as
     * the View setters rather than returned.
     */
    interface Presenter extends BasePresenter {

        /**
         * 请求banner数据
         */
        void requestBannerData();

        /**
         * 请求主题区域列表数据
         */
        void requestHomeThemeListData();

    }
}
