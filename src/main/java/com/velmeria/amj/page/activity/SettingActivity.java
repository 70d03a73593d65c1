/*
 * Settings screen: shows the version and update check, a personalized-recommendation switch, and
 * rows for clearing data, feedback, agreements, password change, account logoff, VIP, share or
 * invite, and login or logout. Login state decides the login button text and whether the password
 * and logoff rows show. onResume, the logout row and the root long press all update these rows.
 * Feedback is typed into a dialog and sent as a statistics event, while commitResult reports the
 * OpinionContract result and closes the same dialog.
 */
package com.velmeria.amj.page.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeria.amj.R;
import com.velmeria.amj.application.AppUpdateEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.BaseActivity;
import com.velmeria.amj.page.activity.contract.OpinionContract;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;
import com.velmeria.amj.utils.ActivityUtils;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.DialogHelper;
import com.velmeria.amj.utils.PhoneUtils;
import com.velmeria.amj.utils.SPUtils;
import com.velmeria.amj.utils.TToast;
import com.velmeria.amj.utils.ToastUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements OpinionContract.View {

    @BindView(R.id.ll_root_view)
    View ll_root_view;
    @BindView(R.id.s_switch_recommendation)
    SwitchCompat s_switch_recommendation;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Holds the current feedback dialog so the close button, the submit button and commitResult
     * can dismiss it; each showOpinionDialog replaces it.
     */
    private Dialog dialog;
    @BindView(R.id.tv_share_app)
    View tv_share_app;
    @BindView(R.id.tv_user_vip)
    View tv_user_vip;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;
    @BindView(R.id.tv_change_password)
    TextView tv_change_password;
    @BindView(R.id.tv_account_logoff)
    TextView tv_account_logoff;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        tvTitle.setText("设置");
        // A long press anywhere on the root resets the user model and sets the rows as logout
        // does. Returning false leaves the long click unconsumed.
        ll_root_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                UserModel.getInstance().reset();
                ToastUtils.showToast("已清除所有app缓存");
                tv_login_out.setText("登录");
                tv_change_password.setVisibility(View.GONE);
                tv_account_logoff.setVisibility(View.GONE);
                return false;
            }
        });
        // The version row text combines the channel from UserModel with the version name and
        // version code.
        tvVersion.setText("检查更新("+ UserModel.getInstance().getUmengChannel()+"_V" +  PhoneUtils.getVersionName() + "_" + PhoneUtils.getVersionCode() + ")");
        initSwitchAD();
        // Update check with no callback, so nothing is shown for it here; tapping the version row
        // runs a check that reports through a callback.
        AppUpdateEngine.requestAppUpdate(BaseUtils.getContext(),null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the logged-out branch sets the button text; the logged-in branch shows the two rows
        // but leaves the text as the layout or an earlier call set it.
        if(!UserModel.getInstance().isLogin()){
            tv_login_out.setText("登录");
            tv_change_password.setVisibility(View.GONE);
            tv_account_logoff.setVisibility(View.GONE);
        }else {
            tv_change_password.setVisibility(View.VISIBLE);
            tv_account_logoff.setVisibility(View.VISIBLE);
        }
    }

    private void initSwitchAD() {
        // The share row shows only when the download UI is enabled, and the VIP row only when VIP
        // recharge is configured.
        if(UserModel.getInstance().isShowDownloadUI()){
            tv_share_app.setVisibility(View.VISIBLE);
        }else {
            tv_share_app.setVisibility(View.GONE);
        }
        if(UserModel.getInstance().configVipRecharge){
            tv_user_vip.setVisibility(View.VISIBLE);
        }else {
            tv_user_vip.setVisibility(View.GONE);
        }
        // The switch defaults to on when no preference has been stored.
        boolean switchState = SPUtils.getPref("user_recommend_20200819", true);
        s_switch_recommendation.setChecked(switchState);
        // The listener is attached after setChecked, so restoring the stored state neither writes
        // the preference again nor shows the toast.
        s_switch_recommendation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.storePref("user_recommend_20200819", true);
                } else {
                    SPUtils.storePref("user_recommend_20200819", false);
                    ToastUtils.showToast("已为您关闭个性化推荐，不影响产品正常使用");
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tvClear, R.id.tvYiJian, R.id.tvXieYi, R.id.tvVersion, R.id.tv_login_out, R.id.tv_user_vip, R.id.tv_share_app, R.id.tv_change_password, R.id.tv_account_logoff})
    public void onClick(View view) {
        // The base class handles the click first; the switch below then acts on the view id.
        super.onClick(view);
        // One intent shared by the rows that only open another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tvClear: {
                ToastUtils.showToast("正在清理");
                // Clearing writes empty strings under the user's collection-list and play-history
                // keys.
                SPUtils.storePref(UserModel.getInstance().getCollectListKey(), "");
                SPUtils.storePref(UserModel.getInstance().getPlayHistoryKey(), "");
                // The success toast appears 600 ms later; postDelayed already runs on the UI
                // thread, so runOnUiThread shows it at once.
                ll_root_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("清理成功");
                            }
                        });
                    }
                }, 600);
                break;
            }
            case R.id.tvVersion: {
                // Unlike the silent check in afterOnCreate, this one shows a progress dialog while
                // checking and a toast for each outcome.
                AppUpdateEngine.requestAppUpdate(BaseUtils.getContext(), new AppUpdateEngine.AppUpdateResponse() {
                    @Override
                    public void onCheckStart() {
                        showProgressDialog("正在检查更新..");
                    }

                    @Override
                    public void onCheckFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNeedUpdate() {
                        ToastUtils.showToast("发现新版本！");
                    }

                    @Override
                    public void onNoNewVersion(String update) {
                        ToastUtils.showToast("您已经是最新版了！");
                    }

                    @Override
                    public void onTooFrequently(String startHint) {
                        ToastUtils.showToast(startHint);
                    }
                }, true);
                break;
            }
            case R.id.tvYiJian: {
                showOpinionDialog();
                break;
            }
            case R.id.tvXieYi:
                intent.setClass(mContext, StatementListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_change_password:
                intent.setClass(mContext, UserChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_account_logoff:
                intent.setClass(mContext, AccountLogoffActivity_.class);
                startActivity(intent);
                break;
            case R.id.tv_user_vip:
                // The VIP screen is not opened if this activity is already destroyed.
                if (ActivityUtils.isDestroy(mActivity)) {
                    return;
                }
                VipRechargeActivity_.intent(mActivity).original("app_setting").start();
                break;
            case R.id.tv_share_app:
                // With invite disabled, the share dialog opens instead and the method returns
                // without opening the invite screen.
                if (!UserModel.getInstance().configShowInvite) {
                    DialogHelper.showShareDialog(mActivity);
                    return;
                }
                UserInviteActivity_.intent(mActivity).start();
                break;
            case R.id.tv_login_out : //注销
                // When logged in, this row logs out. Otherwise it opens the login screen and
                // closes settings, so this screen is no longer on the stack after login.
                if(UserModel.getInstance().isLogin()){
                    // The statistics events record the account before the login state is reset
                    // and the UI is updated.
                    CustomEventStatisticsUtils.onEventStatistics(this, "USER_LOGIN_PHONE_ACCOUNT_1030", UserModel.getInstance().getUserAccount() + " 注销登录");
                    CustomEventStatisticsUtils.onEventStatistics(this, "USER_LOGIN_PHONE_EVENT_1030", UserModel.getInstance().getUserAccount() + " 注销登录");
                    UserModel.getInstance().reset();
                    TToast.show("注销成功");
                    tv_login_out.setText("登录");
                    tv_change_password.setVisibility(View.GONE);
                    tv_account_logoff.setVisibility(View.GONE);
                }else{
                    startActivity(new Intent(mActivity, UserLoginWithPasswordActivity.class));
                    finish();
                }
                break;
        }
    }

    private void showOpinionDialog() {
        // A new dialog is built on each call; its close and submit listeners read the dialog
        // field, so they act on whichever dialog is current.
        dialog = new Dialog(mActivity, R.style.dialog_amj_normal);
        View view = View.inflate(mActivity, R.layout.dialog_opinion, null);
        EditText etOpinion = view.findViewById(R.id.etOpinion);
        TextView tvUserWant = view.findViewById(R.id.tv_user_want);
        View vClose = view.findViewById(R.id.vClose);
        // Not cancelable, so back or an outside tap can't close it; only vClose or a non-empty
        // submit does.
        dialog.setCancelable(false);
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvUserWant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    // Empty input keeps the dialog open and shows a prompt. Any other text is sent
                    // as a statistics event before the dialog closes; whitespace-only text counts
                    // as non-empty because isEmpty does not trim.
                    if (etOpinion != null && !TextUtils.isEmpty(etOpinion.getText().toString())) {
                        String userWantOpinion = etOpinion.getText().toString();
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_COMMIT_OPINION_EVENT", userWantOpinion);
                        ToastUtils.showToast("我们已经收到您的反馈");
                        dialog.dismiss();
                    } else {
                        ToastUtils.showToast("请输入意见");
                    }
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void commitResult(boolean flag) {
        if (flag) {
            ToastUtils.showToast("我们已经收到您的反馈！");
        } else {
            ToastUtils.showToast("意见提交失败，请稍后重试。");
        }
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void setIndicator(boolean isRunning) {

    }

    @Override
    public boolean isActivityFinished() {
        // Tells the contract side whether this activity is finishing, so a result that arrives
        // late can be dropped.
        return this.isFinishing();
    }
}
