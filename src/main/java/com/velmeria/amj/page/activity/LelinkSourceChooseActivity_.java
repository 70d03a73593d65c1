/*
 * Extends the activity to bind its views, wire its input and move selected calls onto the main
 * thread. onCreate installs its own OnViewChangedNotifier while the base onCreate runs. The
 * setContentView call that follows fires onViewChanged, which finds every view field and attaches
 * click and text listeners that call the base handlers. The toasts, notifyDevices,
 * setSearchProgress, onDelayFinish and two ad requests are overridden to post the base call
 * through UiThreadExecutor, some with a delay and a tag. A bean map and an IntentBuilder_ for
 * starting this screen round it out.
 */
package com.velmeria.amj.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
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

public final class LelinkSourceChooseActivity_ extends LelinkSourceChooseActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers this as its listener, and puts the
        // previous notifier back once the base onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so the view fields stay null until this call
        // triggers onViewChanged.
        setContentView(R.layout.activity_lelink_choose);
    }

    /**
     * Lets onViewChanged find views through the HasViews interface.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Caches the input method service in the inherited imm field.
        imm = ((InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
    }

    /**
     * Every setContentView form notifies the listener, so views are rebound whichever form is
     * used.
     */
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

    /**
     * The Context form starts the screen from that context; the Fragment form routes a result back
     * to the fragment.
     */
    public static LelinkSourceChooseActivity_ .IntentBuilder_ intent(Context context) {
        return new LelinkSourceChooseActivity_ .IntentBuilder_(context);
    }

    public static LelinkSourceChooseActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new LelinkSourceChooseActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Assigns each view field first, then attaches listeners only to views the layout contains,
     * skipping lookups that return null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rl_banner_container = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container));
        this.iv_refresh_data = hasViews.internalFindViewById(R.id.iv_refresh_data);
        this.tv_wifi_info = ((TextView) hasViews.internalFindViewById(R.id.tv_wifi_info));
        this.pb_wait_search = ((CircleProgressBar) hasViews.internalFindViewById(R.id.pb_wait_search));
        this.ll_clear_account = hasViews.internalFindViewById(R.id.ll_clear_account);
        this.et_input_pin = ((EditText) hasViews.internalFindViewById(R.id.et_input_pin));
        this.rv_lelink_devices = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_lelink_devices));
        this.iv_guide_1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_guide_1));
        this.iv_guide_2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_guide_2));
        {
            View view = hasViews.internalFindViewById(R.id.iv_activity_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LelinkSourceChooseActivity_.this.iv_activity_back();
                    }

                }
                );
            }
            View refreshView = hasViews.internalFindViewById(R.id.iv_refresh_data);
            if (refreshView!= null) {
                refreshView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LelinkSourceChooseActivity_.this.iv_refresh_data();
                    }

                }
                );
            }
            View connectPinView = hasViews.internalFindViewById(R.id.tv_connect_pin);
            if (connectPinView!= null) {
                connectPinView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LelinkSourceChooseActivity_.this.tv_connect_pin();
                    }

                }
                );
            }
            // The clear button empties the pin field; below, the field's text watcher toggles the
            // clear button.
            View clearPinView = hasViews.internalFindViewById(R.id.ll_clear_account);
            if (clearPinView!= null) {
                clearPinView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LelinkSourceChooseActivity_.this.et_input_pin();
                    }

                }
                );
            }
            View qrCodeView = hasViews.internalFindViewById(R.id.iv_qr_code);
            if (qrCodeView!= null) {
                qrCodeView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LelinkSourceChooseActivity_.this.iv_qr_code();
                    }

                }
                );
            }
            View qrCodeTextView = hasViews.internalFindViewById(R.id.tv_qr_code);
            if (qrCodeTextView!= null) {
                qrCodeTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LelinkSourceChooseActivity_.this.tv_qr_code();
                    }

                }
                );
            }
        }
        {
            // Only afterTextChanged forwards. It passes the Editable to the overload that toggles
            // the clear button, not to the no-argument one that empties the field.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.et_input_pin));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable charSequence) {
                        LelinkSourceChooseActivity_.this.et_input_pin(charSequence);
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                }
                );
            }
        }
        // init runs only after every field and listener above is in place.
        init();
    }

    /**
     * super receives every result; request code 4814 is also routed to onSplashFinishResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4814:
                onSplashFinishResult(resultCode);
                break;
        }
    }

    /**
     * Posts the base toast to the main thread, so SDK callbacks may call it from any thread. With
     * an empty tag, it is not removed by the cancelAll in onDestroy.
     */
    @Override
    public void toastSuccess(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LelinkSourceChooseActivity_.super.toastSuccess(msg);
            }
        }, 0L);
    }

    @Override
    public void toastWarning(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LelinkSourceChooseActivity_.super.toastWarning(msg);
            }
        }, 0L);
    }

    /**
     * The base request runs 500 ms later under its own tag; the 1500 variant below waits 1000 ms.
     */
    @Override
    protected void requestInteractionAD2000() {
        UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {
            @Override
            public void run() {
                LelinkSourceChooseActivity_.super.requestInteractionAD2000();
            }
        }, 500L);
    }

    @Override
    protected void requestInteractionAD1500() {
        UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {
            @Override
            public void run() {
                LelinkSourceChooseActivity_.super.requestInteractionAD1500();
            }
        }, 1000L);
    }

    /**
     * Each progress step runs 200 ms after the one before, on the main thread and under the tag
     * that onDestroy cancels. The base method calls setSearchProgress again, which lands here and
     * schedules the next step.
     */
    @Override
    protected void setSearchProgress() {
        UiThreadExecutor.runTask("setSearchProgress", new Runnable() {
            @Override
            public void run() {
                LelinkSourceChooseActivity_.super.setSearchProgress();
            }
        }, 200L);
    }

    /**
     * Posting lets SDK callbacks refresh the adapter from any thread.
     */
    @Override
    protected void notifyDevices() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LelinkSourceChooseActivity_.super.notifyDevices();
            }
        }, 0L);
    }

    /**
     * Runs finish 500 ms after a successful connection. It has no tag, so the cancelAll in
     * onDestroy does not remove it.
     */
    @Override
    protected void onDelayFinish(final LelinkServiceInfo lelinkServiceInfo) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LelinkSourceChooseActivity_.super.onDelayFinish(lelinkServiceInfo);
            }
        }, 500L);
    }


    /**
     * Returns null for a class never stored. The cast is unchecked, so the stored object must
     * match its key.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LelinkSourceChooseActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LelinkSourceChooseActivity_.class);
        }

        /**
         * Uses the fragment's host activity as context and keeps the fragment so results can be
         * sent to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LelinkSourceChooseActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the fragment so that its onActivityResult gets the result. With an Activity
         * context it starts for result with any stored lastOptions; with any other context it
         * falls back to a plain start, and requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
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
