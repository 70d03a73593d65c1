/*
 * Password login page. A tap on bt_login reads and trims both fields, rejects empty input with a
 * toast, and posts the account and password to the login endpoint. On success it stores the
 * returned user in UserModel, logs a login event, returns RESULT_OK to the caller and finishes; on
 * failure it shows the server message and stays open. The progress dialog appears when the request
 * starts and is dismissed in both outcomes.
 */
package com.velmeria.amj.page.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.BaseActivity;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.RequestBuilder;
import com.velmeria.amj.http.RequestCallback;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.http.RequestMethod;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.EditUtils;
import com.velmeria.amj.utils.ToastUtils;
import com.velmeria.amj.view.bean.UserBean;

/**
 * 账号密码登录
 */
public class UserLoginWithPasswordActivity extends BaseActivity {

    @BindView(R.id.et_user_account)
    EditText et_user_account;
    @BindView(R.id.et_account_password)
    EditText et_account_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login_password;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @OnClick({R.id.bt_login, R.id.iv_activity_close})
    protected void onViewClick(View view) {
        // Both clickable ids share one handler, which tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_activity_close:
                finish();
                break;
            case R.id.bt_login:
                loginWithPassword();
                break;
        }
    }

    private void loginWithPassword() {
        String account = et_user_account.getText().toString().trim();
        String password = et_account_password.getText().toString().trim();
        // Whitespace-only input trims to empty, so "  " counts as missing and no request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入账号和密码");
            return;
        }
        RequestEntity entity = new RequestEntity(UrlConfig.login);
        entity.addParam("account", account);
        entity.addParam("password", password);
        entity.setMethod(RequestMethod.POST);
        RequestBuilder.get().send(entity, new RequestCallback<UserBean>() {

            @Override
            public void onStart() {
                showProgressDialog("登录中..");
            }

            @Override
            public void onSuccess(UserBean response) {
                dismissProgressDialog();
                // The user is stored before the result is set, so a caller reacting to RESULT_OK
                // can already read the logged-in user.
                UserModel.getInstance().setUserModel(response);
                CustomEventStatisticsUtils.onEventStatistics(mContext, "USER_LOGIN_PHONE_ACCOUNT_1030", response.getAccount() + " 登录");
                ToastUtils.showToast("登录成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the page pauses, both when it finishes after login and
        // when it is left for another screen.
        EditUtils.hideKeyboard(mActivity);
        super.onPause();
    }
}
