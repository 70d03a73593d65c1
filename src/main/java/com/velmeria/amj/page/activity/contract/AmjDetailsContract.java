/*
 * Declares only a View interface for the detail page, with one callback per kind of data pushed
 * into it: the detail list, other videos, episode rows, a local id for the iQiyi source and a
 * second video list. Implementers also take on everything BaseView requires.
 */
package com.velmeria.amj.page.activity.contract;

import com.velmeria.amj.framework.BaseView;
import com.velmeria.amj.page.activity.bean.MjEpisodeDataBean;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;

import java.util.List;

public interface AmjDetailsContract {

    /**
     * 详情页
     */
    interface View extends BaseView {

        /**
         * 影片详情
         */
        void setAmjDetailsData(List<AmjDetailBean> amjDetailBeans);

        /**
         * 其他视频
         */
        void setAmjOtherData(List<AmjDetailBean> amjDetailBeans);

        /**
         * 选集
         */
        void setAmjEpisodeNumberData(List<MjEpisodeDataBean> mjEpisodeDataBeans);

        /**
         * 爱奇艺的本地id
         */
        void setIqyLocalId(String id);

        /**
         * 风行视频
         */
        void setFxOtherData(List<AmjDetailBean> amjDetailBeans);
    }
}
