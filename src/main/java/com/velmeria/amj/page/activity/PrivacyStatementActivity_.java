/*
 * Concrete subclass of PrivacyStatementActivity that binds its views, wires the two buttons and
 * moves the annotated methods onto the main thread. onCreate installs its own
 * OnViewChangedNotifier around init_ and super.onCreate, restores the previous one, then calls
 * setContentView. Each setContentView override notifies listeners, which calls onViewChanged to
 * fill the view fields, attach click listeners and call init(). The toast, ad, initSDKFinish and
 * forceFinish overrides post the inherited body through UiThreadExecutor with fixed delays and
 * ids. IntentBuilder_ starts the page from a Context or a Fragment, and beans_ backs the
 * BeanHolder lookups.
 */
package com.velmeria.amj.page.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.velmeria.amj.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivacyStatementActivity_ extends PrivacyStatementActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration in init_; it is the current notifier only while init_
     * and super.onCreate run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Keep track of the Bean instances
     */
    @SuppressWarnings("unchecked")
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public PrivacyStatementActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes registerOnViewChangedListener in init_ land on this instance's
        // notifier; the previous one is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the override below, this call notifies onViewChanged, which binds the view
        // fields and listeners.
        setContentView(R.layout.activity_privacy_statement);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are taken from the current layout, and an id missing from it leaves the field
        // null; init() runs last, after every field and listener is set.
        rl_banner_container = (ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container);
        iv_ic_launcher = ((ImageView) hasViews.internalFindViewById(R.id.iv_ic_launcher));
        tv_app_name = ((TextView) hasViews.internalFindViewById(R.id.tv_app_name));
        tv_amj_statement = ((TextView) hasViews.internalFindViewById(R.id.tv_amj_statement));
        View disAgreeView = hasViews.internalFindViewById(R.id.tv_dis_agree);
        View confirmAgreeView = hasViews.internalFindViewById(R.id.tv_confirm_agree);
        // Both buttons forward to confirmClick, which tells them apart by id; the null checks keep
        // a layout without either button from failing here.
        if (disAgreeView!= null) {
            disAgreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivacyStatementActivity_.this.confirmClick(view);
                }
            });
        }
        if (confirmAgreeView!= null) {
            confirmAgreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivacyStatementActivity_.this.confirmClick(view);
                }
            });
        }
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Every result reaches super first, and only request code 4814 is also passed to
            // onSplashFinishResult.
            case 4814:
                onSplashFinishResult(resultCode);
                break;
        }
    }

    @Override
    public void toastSuccess(final String content) {
        // Posted to the main thread with no delay, so the inherited toast runs there whichever
        // thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PrivacyStatementActivity_.super.toastSuccess(content);
            }
        }, 0L);
    }

    @Override
    public void toastWarning(final String content) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PrivacyStatementActivity_.super.toastWarning(content);
            }
        }, 0L);
    }

    @Override
    protected void requestInteractionAD2000() {
        // The inherited method runs 500 ms later; the id lets UiThreadExecutor.cancelAll drop it
        // before then.
        UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {
            @Override
            public void run() {
                PrivacyStatementActivity_.super.requestInteractionAD2000();
            }
        }, 500L);
    }

    @Override
    protected void requestInteractionAD1500() {
        // Delayed by 1000 ms under its own id, which cancelAll can use to drop it.
        UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {
            @Override
            public void run() {
                PrivacyStatementActivity_.super.requestInteractionAD1500();
            }
        }, 1000L);
    }

    @Override
    protected void initSDKFinish(final Dialog loadingDialog) {
        // Delays the inherited initSDKFinish by 1000 ms, which keeps the loading dialog shown in
        // onPermissionsReturn on screen for that long.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PrivacyStatementActivity_.super.initSDKFinish(loadingDialog);
            }
        }, 1000L);
    }

    @Override
    protected void forceFinish() {
        // The id matches the cancelAll call in onDestroy, so this 1500 ms fallback is dropped once
        // the page is destroyed.
        UiThreadExecutor.runTask("forceFinish", new Runnable() {
            @Override
            public void run() {
                PrivacyStatementActivity_.super.forceFinish();
            }
        }, 1500L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, startForResult goes through the
         * fragment, so the result returns to it rather than to its activity.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PrivacyStatementActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context used to build the intent, so the
            // fragment must be attached.
            super(fragment.getActivity(), PrivacyStatementActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // With a non-Activity context no result can come back, so the request code and
                // options are dropped and the page starts as a plain activity.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
