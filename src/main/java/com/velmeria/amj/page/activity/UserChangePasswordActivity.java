/*
 * Lets a user change an account password through one account field and two password fields. Each
 * field has a hint label that is selected while the field has focus, and a clear button that shows
 * only while the field holds text. Every text change re-checks the confirm button, so it is
 * enabled only once all three trimmed fields are non-empty. Tapping confirm runs local checks and
 * then posts the account and both passwords to the change-password URL. Success sets RESULT_OK and
 * finishes; failure shows the returned message. The annotated view fields are filled by
 * UserChangePasswordActivity_ViewBinding.
 */
package com.velmeria.amj.page.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.velmeria.amj.R;
import com.velmeria.amj.framework.BaseActivity;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.RequestBuilder;
import com.velmeria.amj.http.RequestCallback;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.http.RequestMethod;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.EditUtils;
import com.velmeria.amj.utils.ToastUtils;

public class UserChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_account_hint)
    TextView tv_account_hint;
    @BindView(R.id.et_user_account)
    EditText et_user_account;
    @BindView(R.id.ll_clear_account)
    View ll_clear_account;
    @BindView(R.id.tv_password_hint1)
    TextView tv_password_hint1;
    @BindView(R.id.et_account_password1)
    EditText et_account_password1;
    @BindView(R.id.ll_clear_password1)
    View ll_clear_password1;
    @BindView(R.id.tv_password_hint2)
    TextView tv_password_hint2;
    @BindView(R.id.et_account_password2)
    EditText et_account_password2;
    @BindView(R.id.ll_clear_password2)
    View ll_clear_password2;
    @BindView(R.id.bt_confirm_step)
    TextView bt_confirm_step;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_password_change;
    }

    @Override
    protected void afterOnCreate(Bundle bundle) {
    }

    /**
     * Shared focus handler for the three input fields. Gaining focus selects the field's hint
     * label and shows its clear button if the field has non-blank text. Losing focus deselects the
     * label and hides the clear button whatever the text, so only the focused field can show one.
     */
    @OnFocusChange({R.id.et_user_account, R.id.et_account_password1, R.id.et_account_password2})
    protected void onEditTextFocusListener(EditText editText, boolean hasFocus) {
        int viewId = editText.getId();
        String text = editText.getText().toString().trim();
        // The trimmed text is tested, so a field holding only spaces keeps its clear button
        // hidden on focus.
        boolean hasText = !TextUtils.isEmpty(text);
        switch (viewId) {
            case R.id.et_user_account: {
                if (hasFocus) {
                    tv_account_hint.setSelected(true);
                    if (hasText)
                        ll_clear_account.setVisibility(View.VISIBLE);
                } else {
                    tv_account_hint.setSelected(false);
                    ll_clear_account.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.et_account_password1: {
                if (hasFocus) {
                    tv_password_hint1.setSelected(true);
                    if (hasText)
                        ll_clear_password1.setVisibility(View.VISIBLE);
                } else {
                    tv_password_hint1.setSelected(false);
                    ll_clear_password1.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.et_account_password2: {
                if (hasFocus) {
                    tv_password_hint2.setSelected(true);
                    if (hasText)
                        ll_clear_password2.setVisibility(View.VISIBLE);
                } else {
                    tv_password_hint2.setSelected(false);
                    ll_clear_password2.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * Runs on every edit of the account field and receives its current content. Unlike the focus
     * handler, this tests the untrimmed text, so typing only spaces shows the clear button while
     * confirmButtonEnable keeps confirm disabled.
     */
    @OnTextChanged(R.id.et_user_account)
    protected void et_user_account(CharSequence charSequence) {
        String text = charSequence.toString();
        ll_clear_account.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        confirmButtonEnable();
    }

    @OnTextChanged(R.id.et_account_password1)
    protected void et_account_password1(CharSequence charSequence) {
        String text = charSequence.toString();
        ll_clear_password1.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        confirmButtonEnable();
    }

    @OnTextChanged(R.id.et_account_password2)
    protected void et_account_password2(CharSequence charSequence) {
        String text = charSequence.toString();
        ll_clear_password2.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        confirmButtonEnable();
    }

    /**
     * Enables confirm only when all three fields are non-empty after trimming. For example,
     * account "12345678", old "abc" and new " " leave it disabled, because the new password trims
     * to empty.
     */
    private void confirmButtonEnable() {
        String num = et_user_account.getText().toString().trim();
        String passwd1 = et_account_password1.getText().toString().trim();
        String passwd2 = et_account_password2.getText().toString().trim();
        bt_confirm_step.setEnabled(!TextUtils.isEmpty(num) && !TextUtils.isEmpty(passwd1) && !TextUtils.isEmpty(passwd2));
    }

    /**
     * One click handler covers the three clear buttons, the close icon and confirm, and dispatches
     * on the clicked view's id. Clearing a field with setText("") fires that field's text watcher,
     * which hides its clear button and disables confirm.
     */
    @OnClick({R.id.ll_clear_account, R.id.ll_clear_password1, R.id.ll_clear_password2, R.id.bt_confirm_step, R.id.iv_activity_close})
    protected void onViewClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_clear_account: {
                et_user_account.setText("");
            }
            break;
            case R.id.ll_clear_password1: {
                et_account_password1.setText("");
            }
            break;
            case R.id.ll_clear_password2: {
                et_account_password2.setText("");
            }
            break;
            case R.id.iv_activity_close: {
                // A statistics event is recorded before finishing. No result is set, so the
                // starting screen gets the default canceled result.
                CustomEventStatisticsUtils.onEventStatistics(this,"USER_LOGIN_PHONE_EVENT_1030", "修改密码，用户主动关闭修改界面");
                finish();
            }
            break;
            case R.id.bt_confirm_step: {
                changePasswordAccount();
            }
            break;
        }
    }

    /**
     * Checks run before any request, in this order, and stop at the first failure with a toast:
     * the account must have at least 8 characters, the new password must differ from the old one,
     * and the new password must have at least 6 characters. With old "abc" and new "abc", the
     * equality check fires first, so its message shows rather than the length one. A new password
     * of "abc12" (5 characters) fails the last check.
     */
    private void changePasswordAccount() {
        String phoneNumber = et_user_account.getText().toString().trim();
        String oldPassword = et_account_password1.getText().toString().trim();
        String newPassword = et_account_password2.getText().toString().trim();
        if (phoneNumber.length() < 8) {
            ToastUtils.showToast("手机号不合法");
            return;
        }
        if (TextUtils.equals(oldPassword, newPassword)) {
            ToastUtils.showToast("两次输入密码一致");
            return;
        }
        if (newPassword.length() < 6) {
            ToastUtils.showToast("密码过于简单，请重置");
            return;
        }
        // The request sends the trimmed account as name together with old_pwd and new_pwd, as a
        // POST through the shared RequestBuilder.
        RequestEntity entity = new RequestEntity(UrlConfig.urlChangePwd);
        entity.addParam("name", phoneNumber);
        entity.addParam("old_pwd", oldPassword);
        entity.addParam("new_pwd", newPassword);
        entity.setMethod(RequestMethod.POST);
        RequestBuilder.get().send(entity, new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                ToastUtils.showToast("修改成功");
                // RESULT_OK tells the starting screen that the change went through before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // The screen stays open so the user can correct the input and retry; the text
                // shown is whatever the request layer passes.
                ToastUtils.showToast(message);
            }

        });
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard as the screen leaves the foreground, before the base class's own
        // pause handling.
        EditUtils.hideKeyboard(mActivity);
        super.onPause();
    }

}
