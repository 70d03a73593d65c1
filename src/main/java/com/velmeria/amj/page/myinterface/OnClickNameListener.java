/*
 * Single-method callback that reports which name entry was clicked.
 */
package com.velmeria.amj.page.myinterface;

/**
 * 点击名称条目
 */
public interface OnClickNameListener {
    void onClickItem(String name);
}
