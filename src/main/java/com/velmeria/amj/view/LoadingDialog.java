/*
 * Builds a non-cancelable loading dialog that shows a message. The dialog is returned unshown, so
 * the caller both shows and dismisses it.
 */
package com.velmeria.amj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velmeria.amj.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tvLoading = view.findViewById(R.id.tv_loading_msg);
        tvLoading.setText(msg);
        Dialog dialog = new Dialog(context, R.style.dialog_amj_normal);
        // Back presses and outside taps cannot close it; only code calling dismiss can.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }
}
