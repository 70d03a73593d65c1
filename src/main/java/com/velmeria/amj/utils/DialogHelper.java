package com.velmeria.amj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;

/**
 * 通用对话框
 */
public class DialogHelper {

    /**
     * 不同意隐私协议时的挽留对话框
     */
    public static void showPermissionDialog(Activity activity, Runnable onAgree, Runnable onRefuse) {
        showTwoButtonDialog(activity, "温馨提示",
                "我们非常重视您的个人信息和隐私保护，您需要同意《用户协议》和《隐私政策》后才能使用"
                        + UserModel.getInstance().getAppName() + "的服务。",
                "同意并继续", onAgree, "仍不同意", onRefuse);
    }

    /**
     * 再次拒绝时的退出确认对话框
     */
    public static void showPermissionExitDialog(Activity activity, Runnable onStay, Runnable onExit) {
        showTwoButtonDialog(activity, "确认退出",
                "不同意隐私政策将无法使用本app，确定要退出吗？",
                "再想想", onStay, "退出应用", onExit);
    }

    /**
     * 分享app给好友(微信)
     */
    public static void showShareDialog(final Activity activity) {
        showTwoButtonDialog(activity, "分享给好友",
                "把" + UserModel.getInstance().getAppName() + "分享给微信好友或朋友圈，一起看剧吧！",
                "去分享", new Runnable() {
                    @Override
                    public void run() {
                        UmengShareEngine.showShareApp((FragmentActivity) activity);
                    }
                }, "取消", new Runnable() {
                    @Override
                    public void run() {
                    }
                });
    }

    private static void showTwoButtonDialog(Activity activity, String title, String content,
                                            String action1, final Runnable run1,
                                            String action2, final Runnable run2) {
        if (ActivityUtils.isDestroy(activity)) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog_amj_normal);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_two_button, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(content);
        TextView tvAction1 = view.findViewById(R.id.tv_dialog_action1);
        TextView tvAction2 = view.findViewById(R.id.tv_dialog_action2);
        tvAction1.setText(action1);
        tvAction2.setText(action2);
        tvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                run1.run();
            }
        });
        tvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                run2.run();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }
}
