/*
 * Shows a dropdown list of options under an anchor view, one text row per ValueParamBean. Row
 * clicks go straight to each bean's own listener, so the popup does not close itself; callers
 * close it through dismissPopupWindow.
 */
package com.velmeria.amj.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmeria.amj.R;
import com.velmeria.amj.page.activity.bean.ValueParamBean;

import java.util.List;

/**
 * 选项弹窗(倍速、清晰度)：每个选项一行，选中的高亮，点击交给选项自己的 listener
 */
public class ItemPopupWindow {

    private final Activity mActivity;

    private final PopupWindow mPopupWindow;

    public ItemPopupWindow(Activity activity, List<ValueParamBean> valueParamBeans) {
        mActivity = activity;
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_value_param, null);
        for (ValueParamBean valueParamBean : valueParamBeans) {
            // Inflated with the container as parent but not attached, so the row keeps its layout
            // params, then added explicitly.
            TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_value_param, contentView, false);
            textView.setText(valueParamBean.valueParamStr);
            // Selected rows use the highlight color, and all others are white.
            textView.setTextColor(activity.getResources().getColor(valueParamBean.isSelected ? R.color.rgb_36_165_255 : R.color.white));
            textView.setOnClickListener(valueParamBean.listener);
            contentView.addView(textView);
        }
        // A focusable popup; with a transparent background and outside touch enabled, a tap
        // outside closes it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void showPopupWindow(View anchor) {
        // Nothing is shown while the activity is finishing or when there is no anchor.
        if (mActivity.isFinishing() || anchor == null) {
            return;
        }
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismissPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
