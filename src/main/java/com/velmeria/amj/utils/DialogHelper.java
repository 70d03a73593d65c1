/*
 * Builds the app's modal dialogs from inflated layouts: a two-button dialog for the privacy and
 * share prompts, a hint dialog with up to three optional buttons, and a feedback form that reports
 * its text as an analytics event. Each builder first returns silently if the activity is null,
 * finishing or destroyed. It then creates a Dialog in the shared style, fills its views and shows
 * it at once. Every button dismisses the dialog before running its callback.
 */
package com.velmeria.amj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;

import java.util.Map;

/**
 * 通用对话框
 */
public class DialogHelper {

    /**
     * 不同意隐私协议时的挽留对话框
     */
    public static void showPermissionDialog(Activity activity, Runnable onAgree, Runnable onRefuse) {
        // The app name is read from UserModel at the moment the dialog is built.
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
        // The activity must be a FragmentActivity because the share action casts it. Cancel gets
        // an empty Runnable because showTwoButtonDialog calls both callbacks without a null check.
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

    /**
     * Shared body of the privacy and share dialogs. run1 and run2 must both be non-null, since
     * each button calls its Runnable directly.
     */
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
                // Dismissing first means a callback that opens another dialog does not leave this
                // one on screen beneath it.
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
        // Not cancelable, so back presses and outside taps are ignored and the user must pick one
        // of the two actions.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 提示框：内容、补充说明和两个按钮
     */
    public static void showHintDialog(Activity activity, String msg, String sub, String okText, String cancelText,
                                      Runnable onOk, Runnable onCancel) {
        // The empty title and empty third text hide those views, which leaves the message, the sub
        // line and two buttons.
        showHint(activity, "", msg, sub, okText, cancelText, "", onOk, onCancel, null);
    }

    /**
     * 提示框：标题、内容和最多三个按钮，文字为空的按钮不显示
     */
    public static void showHintDialog3(Activity activity, String title, String msg, String text1, String text2, String text3,
                                       Runnable run1, Runnable run2, Runnable run3) {
        // An empty text1, text2 or text3 hides that button; for example, passing "" as text3 gives
        // a two-button dialog.
        showHint(activity, title, msg, "", text1, text2, text3, run1, run2, run3);
    }

    /**
     * 通知框：内容和一个"知道了"按钮
     */
    public static void showNotifyDialog(Activity activity, String msg, Runnable onOk) {
        // Only the first button has text, so the dialog shows one button and the other two stay
        // GONE.
        showHint(activity, "", msg, "", "知道了", "", "", onOk, null, null);
    }

    private static void showHint(Activity activity, String title, String msg, String sub, String text1, String text2, String text3,
                                 Runnable run1, Runnable run2, Runnable run3) {
        if (ActivityUtils.isDestroy(activity)) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog_amj_normal);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_hint, null);
        // Each text view is hidden when its string is empty or null, so callers shape the layout
        // by what they pass.
        setHintText(view.findViewById(R.id.tv_hint_title), title);
        setHintText(view.findViewById(R.id.tv_hint_msg), msg);
        setHintText(view.findViewById(R.id.tv_hint_sub), sub);
        // All three buttons are wired the same way. A hidden button still gets a listener but
        // cannot be tapped.
        setHintAction(dialog, view.findViewById(R.id.tv_hint_action1), text1, run1);
        setHintAction(dialog, view.findViewById(R.id.tv_hint_action2), text2, run2);
        setHintAction(dialog, view.findViewById(R.id.tv_hint_action3), text3, run3);
        // As with the two-button dialog, this one closes only through its buttons.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 问卷/意见反馈：提交后统计反馈内容
     */
    public static void showQuestionnaireDialog(final Activity activity, String title, final Runnable onCommit, final Runnable onCancel) {
        // Same destroyed-activity guard as the other builders; nothing is shown in that case.
        if (ActivityUtils.isDestroy(activity)) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog_amj_normal);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_questionnaire, null);
        ((TextView) view.findViewById(R.id.tv_questionnaire_title)).setText(title);
        final EditText etQuestionnaire = view.findViewById(R.id.et_questionnaire);
        view.findViewById(R.id.tv_questionnaire_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so text made only of spaces counts as empty.
                String content = etQuestionnaire.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入意见");
                    // Returning here keeps the dialog open so the user can still type.
                    return;
                }
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("questionnaire_v1", content);
                // Sent with the application context, and still dropped if the privacy terms have
                // not been accepted.
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_QUESTIONNAIRE_EVENT", valueMap);
                ToastUtils.showToast("我们已经收到您的反馈");
                EditUtils.hideKeyboard(activity);
                dialog.dismiss();
                if (onCommit != null) {
                    onCommit.run();
                }
            }
        });
        view.findViewById(R.id.tv_questionnaire_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null) {
                    onCancel.run();
                }
            }
        });
        // setCancelable is not called here, so the default applies: back or an outside tap closes
        // the form without running onCancel.
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sets the text and maps null or empty to GONE, and anything else to VISIBLE.
     */
    private static void setHintText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * A null run is allowed here; the button then only dismisses the dialog.
     */
    private static void setHintAction(final Dialog dialog, TextView textView, String text, final Runnable run) {
        setHintText(textView, text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (run != null) {
                    run.run();
                }
            }
        });
    }
}
