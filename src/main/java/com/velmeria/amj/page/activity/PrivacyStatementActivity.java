/*
 * Shows the first-launch privacy statement, takes the user's agree or refuse choice, and on
 * agreement runs SDK set-up, an optional permission request and a loading dialog before closing
 * with RESULT_OK. initViewData fills in the icon, the title and a styled statement whose three
 * linked phrases open WebViewActivity. Agreeing, whether from the button or from the refusal
 * dialog, runs agreePermission, then requestRxPermissions, then onPermissionsReturn; that shows
 * the loading dialog and schedules initSDKFinish and, after it, forceFinish, and the normal exit
 * ends in enterHomeActivity. Confirming a refusal twice closes the page with result code 886
 * instead. The static isShowing flag and isDuplicate make a second instance close itself while one
 * is showing.
 */
package com.velmeria.amj.page.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.ConfigInitEngine;
import com.velmeria.amj.application.Constants;
import com.velmeria.amj.application.MjApplication;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.network.IHttpServiceInstance;
import com.velmeria.amj.network.RetrofitClient;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.DialogHelper;
import com.velmeria.amj.utils.rxpermissions2.RxPermissions;
import com.velmeria.amj.view.LoadingDialog;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.UiThreadExecutor;

/**
 * @Description: app启动首次初始化页面
 */
@EActivity(value = R.layout.activity_privacy_statement)
public class PrivacyStatementActivity extends BaseActivityNew {
    /**
     * Static, so it is shared by every instance. It is set in initViewData and cleared only in
     * onDestroy of the instance that set it, so a second copy opened while one is alive calls
     * finish() and leaves it set.
     */
    public static volatile boolean isShowing = false;
    private boolean isDuplicate = false;
    @ViewById
    TextView tv_app_name,tv_amj_statement;
    @ViewById
    ImageView iv_ic_launcher;

    /*
    * 初始化页面View对象
    * */
    @Override
    protected void initViewData() {
        // A copy started while another is live marks itself as the duplicate and closes before
        // touching any view, so the live page keeps the shared flag.
        if (isShowing) {
            isDuplicate = true;
            finish();
            return;
        }
        isShowing = true;

        try {
            // applicationInfo.icon is 0 when the manifest declares no application icon, and then
            // the bundled launcher mipmap is used; a failure here is only recorded, so the title
            // and statement below are still set.
            int resId = BaseUtils.getContext().getApplicationInfo().icon;
            if (resId != 0) {//当存在icon位置
                iv_ic_launcher.setImageResource(resId);
            } else {
                iv_ic_launcher.setImageResource(R.mipmap.ic_launcher);
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
        tv_app_name.setText("欢迎来到" + UserModel.getInstance().getAppName());

        // The app name from UserModel is spliced in before any span index is computed, so the
        // indexOf offsets below already include its length.
        String amjStatement = "我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，请您认真阅读《用户协议》" +
                "和《隐私政策》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。\n" +
                "\n1、您在使用" + UserModel.getInstance().getAppName() +
                "各项产品或服务时，app前台或静默状态下或在后台运行时将会收集和读取与具体功能相关的个人信息" +
                "(IMEI/MEID/ANDROID ID/IDFA/OPENUDID/GUID/build_serial/GAID、SIM卡ISIM或ICCID信息）、Mac地址、IP地址、" +
                "ADID、安卓匿名设备标识符（OAID/VAID/AAID）、位置信息、WIFI列表、磁力、加速度、陀螺仪传感器、" +
                "应用安装列表，用以提供基础投放和反作弊能力的分析统计服务。\n" +
                "\n2、您可以随时查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n" +
                "\n3、我们将收集到的您的搜索、浏览记录、使用习惯等个人信息，用于定向推送或广告精准营销，并且提供" +
                "关闭该功能选项的开关（详见隐私政策）。\n" +
                "\n4、未经您的再次同意，我们不会将上述信息用于您未授权的其他用途或目的。\n";


        // Each span range comes from indexOf on this final text, so every marked phrase must stay
        // in amjStatement character for character; for 《用户协议》 at index i the range is [i, i + 6).
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(amjStatement);

        //重点内容加粗、放大并加下划线
        int valueIndex = amjStatement.indexOf("app前台或静默状态下或在后台运行时");
        // Bold, 17 dp text (the true flag makes the size device-independent) and underline all
        // cover the same range, starting at the first occurrence of the phrase.
        style.setSpan(new StyleSpan(Typeface.BOLD), valueIndex, valueIndex + "app前台或静默状态下或在后台运行时".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(17, true), valueIndex, valueIndex + "app前台或静默状态下或在后台运行时".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new UnderlineSpan(), valueIndex, valueIndex + "app前台或静默状态下或在后台运行时".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        valueIndex = amjStatement.indexOf("《用户协议》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startTextWebActivity(mActivity, Constants.URL_KEY.URL_USER_STATEMENT, "《用户协议》");
            }
        }, valueIndex, valueIndex + "《用户协议》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResColor(R.color.rgb_88_160_245)), valueIndex, valueIndex + "《用户协议》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The bracketed phrase occurs once, in the opening sentence; the bare 隐私政策 in item 3 has
        // no brackets and is linked separately below.
        valueIndex = amjStatement.indexOf("《隐私政策》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startTextWebActivity(mActivity, Constants.URL_KEY.URL_PRIVACY_STATEMENT, "《隐私政策》");
            }
        }, valueIndex, valueIndex + "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResColor(R.color.rgb_88_160_245)), valueIndex, valueIndex + "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // This third link opens the same privacy page and title as 《隐私政策》, so two regions of the
        // text lead to one destination.
        valueIndex = amjStatement.indexOf("详见隐私政策");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startTextWebActivity(mActivity, Constants.URL_KEY.URL_PRIVACY_STATEMENT, "《隐私政策》");
            }
        }, valueIndex, valueIndex + "详见隐私政策".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResColor(R.color.rgb_88_160_245)), valueIndex, valueIndex + "详见隐私政策".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        //使超文本可点击
        tv_amj_statement.setMovementMethod(LinkMovementMethod.getInstance());

        // The movement method is set before the text; without LinkMovementMethod the
        // ClickableSpans are drawn but taps never reach their onClick.
        tv_amj_statement.setText(style);


    }

    @Override
    protected void OtherOperates() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData4NetWork() {

    }

    @Override
    protected boolean onCreateShowInteractionAD() {
        return false;
    }


    //按钮响应
    @Click
    protected void confirmClick(View v) {
        // An exception on the agree path is still treated as consent: the flag is stored, SDKs
        // are initialised, RESULT_OK is set and the page closes. One on the disagree path keeps
        // the page open.
        try {
            // Both buttons share this handler and are told apart by view id; any other id does
            // nothing.
            switch (v.getId()) {
                case R.id.tv_dis_agree:
                    disagreePermission();
                    break;

                case R.id.tv_confirm_agree:
                    agreePermission();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
            if (v.getId() != R.id.tv_confirm_agree) {
                return;
            }
            // Unlike agreePermission, this fallback skips the UMConfigure grant report, the
            // permission request and the loading dialog, and closes at once.
            UserModel.getInstance().setUserPrivacyAgree(true);
            MjApplication.initPermissionSDK(getApplicationContext());
            setResult(RESULT_OK);
            finish();
        }
    }


    private void disagreePermission() {
        // The first callback agrees exactly as the agree button does. The second opens a follow-up
        // dialog: its first callback is empty and leaves the page open, while its second closes
        // the page with result code 886 rather than RESULT_OK.
        DialogHelper.showPermissionDialog(mActivity, new Runnable() {
            @Override
            public void run() {//不要温柔的挽留
                agreePermission();
            }
        }, new Runnable() {
            @Override
            public void run() {//残忍的挽留
                DialogHelper.showPermissionExitDialog(mActivity, new Runnable() {
                    @Override
                    public void run() {
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        setResult(886);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not close the page directly but goes through the same refusal dialogs, so the
        // only ways out are agreeing or confirming the second refusal.
        disagreePermission();
    }

    private void agreePermission() {
        // Consent is stored and reported before SDK set-up and the permission request, so it is
        // recorded even if the user then denies permissions.
        UserModel.getInstance().setUserPrivacyAgree(true);
        UMConfigure.submitPolicyGrantResult(BaseUtils.getContext(), true);
        MjApplication.initPermissionSDK(getApplicationContext());
        requestRxPermissions();
    }

    private void requestRxPermissions() {
        // When configPreLoadLocation is false, no runtime permission is asked and the flow goes on
        // as if all were granted.
        if (UserModel.getInstance().configPreLoadLocation) {
            new RxPermissions(this).request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe(new Consumer<Boolean>() {

                @Override
                public void accept(Boolean granted) throws Exception {
                    // RxPermissions.request emits one combined Boolean, which is false if any of
                    // the five permissions was denied.
                    onPermissionsReturn(granted);
                }
            });
        } else {
            onPermissionsReturn(true);
        }
    }

    private void onPermissionsReturn(Boolean granted) {
        // The dialog is created here but shown only after the config request starts; a null dialog
        // gets no dismiss listener, and initSDKFinish then leaves the page directly.
        Dialog loadingDialog = LoadingDialog.createLoadingDialog(mActivity, "初始化中");
        try {
            // A denial only warns; set-up and the exit path go on either way.
            if (granted != null && !granted) {//有一个权限未通过就提示同意所有权限
                toastWarning("权限被拒绝,部分功能可能无法正常使用");
            }
            ConfigInitEngine.requestAppConfig(BaseUtils.getContext(), null);
            if (loadingDialog != null) {
                loadingDialog.show();
                // On the normal path, dismissing this dialog is what leaves the page.
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        enterHomeActivity();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so an exception above still schedules the exit; through the
            // subclass override it runs 1000 ms later on the UI thread.
            initSDKFinish(loadingDialog);
        }
    }

    @UiThread(delay = 1000)
    protected void initSDKFinish(Dialog loadingDialog) {
        try {
            // A showing dialog is dismissed, which fires its listener and so enterHomeActivity; a
            // missing or already closed dialog leaves directly.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            } else {
                enterHomeActivity();
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
            enterHomeActivity();
        } finally {
            // The fallback is scheduled whatever happened above and fires about 2500 ms after
            // onPermissionsReturn; onDestroy cancels it if the page is gone by then.
            forceFinish();
        }
    }

    @UiThread(delay = 1500, id = "forceFinish")
    protected void forceFinish() {//确保本页面一定会结束
        enterHomeActivity();
    }

    private void enterHomeActivity() {
        // Clears the shared network client and service instances before returning RESULT_OK to the
        // caller.
        RetrofitClient.destroy();
        IHttpServiceInstance.destroy();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending forceFinish. Resetting isShowing lets the next instance show; a
        // duplicate leaves it to the instance that is still showing.
        UiThreadExecutor.cancelAll("forceFinish");
        if (!isDuplicate) {
            isShowing = false;
        }
        super.onDestroy();
    }



}
