/*
 * Shows a dialog asking which movie the user wants to see, and reports each step as a statistics
 * event: opening, manual close, empty submit and submit. A non-empty entry is sent under
 * "media_v1" in a separate opinion event. After that, a toast is shown, the keyboard is hidden and
 * the dialog is dismissed. The dialog is returned already showing, so the caller can keep or
 * dismiss it.
 */
package com.velmeria.amj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.MjApplication;

import java.util.Map;

public class ShowCommitMovieDialogUtils {
    public static Dialog show(Activity mActivity) {
        CustomEventStatisticsUtils.onEventStatistics(MjApplication.getContext(), "USER_COMMIT_VIP_CLICK_EVENT_1030", "唤起");
        Dialog commitMovieDialog = new Dialog(mActivity, R.style.dialog_amj_normal);
        View view = View.inflate(mActivity, R.layout.dialog_opinion, null);
        EditText etOpinion = view.findViewById(R.id.etOpinion);
        TextView tvUserWant = view.findViewById(R.id.tv_user_want);
        View vClose = view.findViewById(R.id.vClose);
        etOpinion.setHint("请输入想看的电影");
        // Back presses do not close it, which leaves vClose and a successful submit as the only
        // ways out.
        commitMovieDialog.setCancelable(false);
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventStatisticsUtils.onEventStatistics(MjApplication.getContext(), "USER_COMMIT_VIP_CLICK_EVENT_1030", "手动关闭对话框");
                // Skips the dismiss if the dialog is no longer showing.
                if (commitMovieDialog != null && commitMovieDialog.isShowing()) {
                    commitMovieDialog.dismiss();
                }
            }
        });
        tvUserWant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on submit are ignored once the dialog is not showing.
                if (commitMovieDialog != null && commitMovieDialog.isShowing()) {
                    if (etOpinion != null) {
                        String opinion = etOpinion.getText().toString();
                        // Whitespace-only text counts as non-empty, because TextUtils.isEmpty
                        // checks only for null or zero length.
                        if (etOpinion != null && !TextUtils.isEmpty(opinion)) {
                            CustomEventStatisticsUtils.onEventStatistics(MjApplication.getContext(), "USER_COMMIT_VIP_CLICK_EVENT_1030", "提交意见");
                            String opinionContent = etOpinion.getText().toString();
                            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                            valueMap.put("media_v1",opinionContent);
                            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_COMMIT_OPINION_EVENT",valueMap);
                            ToastUtils.showToast("我们已经收到您的反馈");
                            etOpinion.clearFocus();
                            EditUtils.hideKeyboard(mActivity);
                            commitMovieDialog.dismiss();
                        } else {
                            ToastUtils.showToast("请输入意见");
                            CustomEventStatisticsUtils.onEventStatistics(MjApplication.getContext(), "USER_COMMIT_VIP_CLICK_EVENT_1030", "意见为空");
                        }
                    }
                }
            }
        });
        // The content view is set after the listeners are wired, and the dialog is shown before it
        // is returned.
        commitMovieDialog.setContentView(view);
        commitMovieDialog.show();
        return commitMovieDialog;
    }
}
