/*
 * Settings screen. On every resume it redraws the user card from UserModel, which is the shared
 * state that most handlers read or reset. The version label, the share and VIP rows and the
 * recommendation switch are set once from UserModel flags and a saved preference, and an update
 * check starts when data loads. Click handlers open the login, agreement, permission, invite and
 * VIP pages, send feedback as a statistics event, refresh the account from the server, or log out
 * locally.
 */
package com.velmeria.amj.page.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velmeria.amj.R;
import com.velmeria.amj.application.AppUpdateEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.RequestBuilder;
import com.velmeria.amj.http.RequestCallback;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;
import com.velmeria.amj.utils.ActivityUtils;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.DialogHelper;
import com.velmeria.amj.utils.PhoneUtils;
import com.velmeria.amj.utils.SPUtils;
import com.velmeria.amj.view.bean.UserBean;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 设置(新版)：与 SettingActivity 相同的行为，另有用户信息、刷新账号、应用权限设置
 */
@EActivity(R.layout.activity_app_setting)
public class AppSettingActivity extends BaseActivityNew {

    @ViewById
    View ll_user_info;
    @ViewById
    ImageView iv_type_register, iv_user_header;
    @ViewById
    TextView tv_user_name, tv_user_account, tv_login_out;
    @ViewById
    SwitchCompat s_switch_recommendation;
    @ViewById
    TextView tv_share_app;
    @ViewById
    View tv_user_vip;
    @ViewById
    TextView tv_app_info;

    private Dialog dialog;

    @Override
    protected void initViewData() {
        // The label combines the channel, version name and version code: channel "abc", name
        // "1.2.0" and code 12 give 版本信息(abc_V1.2.0_12).
        tv_app_info.setText("版本信息(" + UserModel.getInstance().getUmengChannel() + "_V" + PhoneUtils.getVersionName() + "_" + PhoneUtils.getVersionCode() + ")");
        tv_share_app.setVisibility(UserModel.getInstance().isShowDownloadUI() ? View.VISIBLE : View.GONE);
        tv_user_vip.setVisibility(UserModel.getInstance().configVipRecharge ? View.VISIBLE : View.GONE);
        // With no saved value the switch starts on.
        s_switch_recommendation.setChecked(SPUtils.getPref("user_recommend_20200819", true));
    }

    @Override
    protected void initListener() {
        s_switch_recommendation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved immediately; only switching it off shows a notice.
                SPUtils.storePref("user_recommend_20200819", isChecked);
                if (!isChecked) {
                    toastWarning("已为您关闭个性化推荐，不影响产品正常使用");
                }
            }
        });
    }

    @Override
    protected void loadData4NetWork() {
        // The update check uses the application context, not this activity.
        AppUpdateEngine.requestAppUpdate(BaseUtils.getContext(), null);
    }

    @Override
    protected void OtherOperates() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on each resume, so a login done on another page shows when the user comes back.
        showUserInfo();
    }

    private void showUserInfo() {
        UserBean user = UserModel.getInstance().userModel;
        // Both conditions are needed: a logged-in flag with no UserBean is drawn as logged out,
        // which also keeps the user getters below from being called on null.
        boolean login = UserModel.getInstance().isLogin() && user != null;
        tv_user_name.setText(login ? user.getAccount() : "未登录");
        tv_user_account.setText(login ? "ID：" + user.getId() + "  邀请码：" + user.getInviteCode() : "点击登录");
        iv_type_register.setVisibility(login ? View.VISIBLE : View.GONE);
        // The register icon is selected only for a logged-in VIP.
        iv_type_register.setSelected(login && user.isVip());
        tv_login_out.setText(login ? "退出登录" : "登录");
    }

    @Click
    void fl_activity_close() {
        finish();
    }

    @Click
    void tv_user_info() {
        // Both rows behave the same way: they open the login page when logged out and show a toast
        // with the account and invite code otherwise.
        ll_user_info();
    }

    @Click
    void ll_user_info() {
        UserBean user = UserModel.getInstance().userModel;
        if (!UserModel.getInstance().isLogin() || user == null) {
            startActivity(new Intent(mActivity, UserLoginWithPasswordActivity.class));
            return;
        }
        toastSuccess("账号：" + user.getAccount() + "\n邀请码：" + user.getInviteCode());
    }

    @Click
    void tv_app_agreement() {
        startActivity(new Intent(mContext, StatementListActivity.class));
    }

    @Click
    void tv_user_feedback() {
        // Each tap puts a new dialog in the field. It cannot be dismissed by back or by touching
        // outside, only through vClose or a successful submit.
        dialog = new Dialog(mActivity, R.style.dialog_amj_normal);
        View view = View.inflate(mActivity, R.layout.dialog_opinion, null);
        final EditText etOpinion = view.findViewById(R.id.etOpinion);
        dialog.setCancelable(false);
        view.findViewById(R.id.vClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_user_want).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userWantOpinion = etOpinion.getText().toString();
                // The text is not trimmed, so input made only of spaces is accepted.
                if (TextUtils.isEmpty(userWantOpinion)) {
                    toastWarning("请输入意见");
                    return;
                }
                // The opinion is sent only as a statistics event; no request is made here.
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_COMMIT_OPINION_EVENT", userWantOpinion);
                toastSuccess("我们已经收到您的反馈");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 从服务端重新取登录用户的信息
     */
    @Click
    void iv_refresh_account() {
        if (!UserModel.getInstance().isLogin()) {
            toastWarning("请先登录");
            return;
        }
        // Sends the stored account. On success the returned UserBean replaces the shared user
        // model and the card is redrawn; on failure only the message is shown.
        RequestEntity entity = new RequestEntity(UrlConfig.updateUser);
        entity.addParam("account", UserModel.getInstance().getUserAccount());
        RequestBuilder.get().send(entity, new RequestCallback<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserBean response) {
                UserModel.getInstance().setUserModel(response);
                showUserInfo();
                toastSuccess("账号信息已刷新");
            }

            @Override
            public void onFailure(int code, String message) {
                toastWarning(message);
            }
        });
    }

    @Click
    void tv_permission_app() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's package name opens the system details page for this
        // app.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Click
    void tv_login_out() {
        if (UserModel.getInstance().isLogin()) {
            // The account is read before reset(), so the statistics event still names it, and
            // showUserInfo then draws the logged-out card. Logging out here is local only, with no
            // server call.
            String account = UserModel.getInstance().getUserAccount();
            UserModel.getInstance().reset();
            toastSuccess("注销成功");
            showUserInfo();
            CustomEventStatisticsUtils.onEventStatistics(mContext, "USER_LOGIN_PHONE_ACCOUNT_1030", account + " 注销登录");
        } else {
            startActivity(new Intent(mActivity, UserLoginWithPasswordActivity.class));
        }
    }

    @Click
    void tv_share_app() {
        // When configShowInvite is off, the share dialog is shown instead of the invite page.
        if (!UserModel.getInstance().configShowInvite) {
            DialogHelper.showShareDialog(mActivity);
            return;
        }
        UserInviteActivity_.intent(mActivity).start();
    }

    @Click
    void tv_user_vip() {
        // Nothing starts once the activity is destroyed. The VIP page is told that it was opened
        // from "app_setting".
        if (ActivityUtils.isDestroy(mActivity)) {
            return;
        }
        VipRechargeActivity_.intent(mActivity).original("app_setting").start();
    }

    /**
     * 同 SettingActivity 的长按：提示并显示未登录的样子
     */
    @LongClick
    void tv_activity_title() {
        // Only the label changes; the next onResume redraws it from UserModel.
        toastWarning("已清除所有app缓存");
        tv_login_out.setText("登录");
    }
}
