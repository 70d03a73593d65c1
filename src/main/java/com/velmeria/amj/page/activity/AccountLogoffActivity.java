/*
 * Logoff screen: the account field is filled in from UserModel, and the button checks both fields
 * and asks for confirmation before it POSTs the account and password to UrlConfig.logoff. On
 * success the local user is reset, an event is recorded, RESULT_OK is returned and the screen
 * closes. On failure the server's message is shown and the screen stays open.
 */
package com.velmeria.amj.page.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.RequestBuilder;
import com.velmeria.amj.http.RequestCallback;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.http.RequestMethod;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 注销账号：输入账号密码，确认后服务端注销该账号，本地退出登录
 */
@EActivity(R.layout.activity_account_logoff)
public class AccountLogoffActivity extends BaseActivityNew {

    @ViewById
    EditText et_user_account, et_account_password;

    @Override
    protected void initViewData() {
        et_user_account.setText(UserModel.getInstance().getUserAccount());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData4NetWork() {
    }

    @Override
    protected void OtherOperates() {
    }

    @Click
    void bt_account_logoff() {
        // Both values are trimmed, so a field holding only spaces counts as empty, and spaces at
        // either end of the password are not sent.
        final String account = et_user_account.getText().toString().trim();
        final String password = et_account_password.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            toastWarning("请输入账号和密码");
            return;
        }
        // Nothing is sent until the positive button is pressed; cancel just closes the dialog.
        new AlertDialog.Builder(mActivity)
                .setTitle("确认注销")
                .setMessage("注销后账号将无法登录且无法恢复，确定注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logoffAccount(account, password);
                    }
                })
                .show();
    }

    /**
     * account is final because the success callback uses it for the statistics event; password is
     * only needed to build the request.
     */
    private void logoffAccount(final String account, String password) {
        RequestEntity entity = new RequestEntity(UrlConfig.logoff);
        entity.addParam("account", account);
        entity.addParam("password", password);
        entity.setMethod(RequestMethod.POST);
        RequestBuilder.get().send(entity, new RequestCallback<String>() {
            @Override
            public void onStart() {
                showProgressDialog("正在注销..");
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                // The local user is reset only after the server confirms. The account named in the
                // event comes from the parameter, not from UserModel.
                UserModel.getInstance().reset();
                CustomEventStatisticsUtils.onEventStatistics(mContext, "USER_LOGIN_PHONE_ACCOUNT_1030", account + " 注销账号");
                toastSuccess("账号已注销");
                // RESULT_OK tells a caller that started this screen for a result that the account
                // is gone.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                toastWarning(message);
            }
        });
    }

    @Click
    void iv_activity_close() {
        finish();
    }
}
