/*
 * View contract for submitting feedback; commitResult reports the outcome as a single boolean.
 */
package com.velmeria.amj.page.activity.contract;

import com.velmeria.amj.framework.BaseView;

/**
 * 用户意见提交
 */
public interface OpinionContract {

    interface View extends BaseView {

        void commitResult(boolean flag);
    }
}
