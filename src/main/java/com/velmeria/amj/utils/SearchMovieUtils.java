/*
 * Opens the search-result screen for a keyword and returns the saved search history as plain
 * strings. Both saving and reading history go through the UserModel singleton.
 */
package com.velmeria.amj.utils;

import android.app.Activity;

import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.http.DragFlowBean;
import com.velmeria.amj.page.activity.SearchResultActivityNew_;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieUtils {
    /**
     * 搜索电影的活动
     */
    public static List<String> searchActivity(Activity mActivity, String keyword) {
        try {
            // Any exception from starting the screen or reading the history is recorded, and an
            // empty list is returned instead.
            SearchResultActivityNew_.intent(mActivity).mSearchWorld(keyword).start();
            return getHistoryList();
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
            return new ArrayList<>();
        }
    }

    public static void saveHistoryList(String searchWord) {
        UserModel.getInstance().saveSearchWordBean(searchWord);
    }

    public static List<String> getHistoryList() {
        List<DragFlowBean> list = UserModel.getInstance().getSearchWordBeanList();
        List<String> mList = new ArrayList<>();
        // Keeps the order UserModel returns, one history name per bean.
        for (DragFlowBean dragFlowBean : list) {
            mList.add(dragFlowBean.getHistoryName());
        }
        return mList;
    }
}
