package com.velmeria.amj.framework;

/**
 * MVP 的 Presenter 公共接口
 */
public interface BasePresenter {
}
