/*
 * Extends LelinkOperateSkipActivity with view binding and main-thread dispatch, following the same
 * order as LeLinkOperateActivity_. onCreate puts this instance's notifier in place while init_
 * registers the listener and fetches the InputMethodManager. It then restores the earlier notifier
 * and sets activity_lelink_skip, whose notification runs onViewChanged. That binds only
 * rl_banner_container and then calls init(). Toasts and interaction requests are posted to the
 * main thread, result code 4814 goes to onSplashFinishResult, and IntentBuilder_ starts this class
 * with no custom extras.
 */
package com.velmeria.amj.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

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

public final class LelinkOperateSkipActivity_
    extends LelinkOperateSkipActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload, so rl_banner_container is rebound and init() reruns
     * on each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must precede init_ so the static listener registration attaches to this
        // notifier; the old one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so binding and init() happen only once the
        // parent's onCreate has finished.
        setContentView(R.layout.activity_lelink_skip);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id) ;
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

    public static LelinkOperateSkipActivity_ .IntentBuilder_ intent(Context context) {
        return new LelinkOperateSkipActivity_ .IntentBuilder_(context);
    }

    public static LelinkOperateSkipActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new LelinkOperateSkipActivity_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without rl_banner_container leaves the field null; init() still runs.
        rl_banner_container = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container));
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only 4814 is handled, and only resultCode is passed on; the returned Intent is
            // ignored.
            case (4814) :
                onSplashFinishResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void toastSuccess(final String info) {
        // Posted to the main thread with no delay and an empty id, so it can be called from any
        // thread but cannot be cancelled by id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LelinkOperateSkipActivity_ .super.toastSuccess(info);
            }

        }
        , 0L);
    }

    @Override
    public void toastWarning(final String info) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LelinkOperateSkipActivity_ .super.toastWarning(info);
            }

        }
        , 0L);
    }

    @Override
    protected void requestInteractionAD2000() {
        // Runs 500 ms later under its method name as the id, so pending runs can be cancelled
        // together with UiThreadExecutor.cancelAll.
        UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {


            @Override
            public void run() {
                LelinkOperateSkipActivity_ .super.requestInteractionAD2000();
            }

        }
        , 500L);
    }

    @Override
    protected void requestInteractionAD1500() {
        // Same scheme with a 1000 ms delay.
        UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {


            @Override
            public void run() {
                LelinkOperateSkipActivity_ .super.requestInteractionAD1500();
            }

        }
        , 1000L);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LelinkOperateSkipActivity_ .IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LelinkOperateSkipActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LelinkOperateSkipActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built builder starts through the fragment so the result comes back to
            // that fragment.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot return a result, so requestCode and
                    // lastOptions are dropped.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
