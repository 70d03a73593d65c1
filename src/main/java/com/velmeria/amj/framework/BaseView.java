package com.velmeria.amj.framework;

/**
 * MVP 的 View 公共接口
 */
public interface BaseView {

    void setIndicator(boolean isRunning);

    boolean isActivityFinished();
}
