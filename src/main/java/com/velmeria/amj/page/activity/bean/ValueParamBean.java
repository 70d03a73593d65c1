/*
 * A popup option: its index, selection flag and own click handler sit beside the two display
 * texts.
 */
package com.velmeria.amj.page.activity.bean;

import android.view.View;

/**
 * 弹窗中的一个选项(倍速、清晰度)
 */
public class ValueParamBean {

    public String valueParamStr;        //列表中显示的文字

    public String valueParamStrClick;   //选中后按钮上显示的文字

    public int position;

    public boolean isSelected;

    public View.OnClickListener listener;
}
