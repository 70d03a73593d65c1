/*
 * Extends LeLinkOperateActivity with view binding, intent extras and main-thread dispatch.
 * onCreate puts this instance's notifier in place and runs init_, which registers the activity as
 * a view-changed listener, fetches the InputMethodManager and reads the mCurrentOperate extra. It
 * then restores the earlier notifier and sets the layout, which fires onViewChanged. That callback
 * binds the view fields, attaches click and text handlers, then calls init(). Toast and
 * interaction calls are posted to the main thread, result code 4814 goes to onSplashFinishResult,
 * and IntentBuilder_ starts this class with an optional mCurrentOperate extra.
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

public final class LeLinkOperateActivity_
    extends LeLinkOperateActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_, which reads it, and IntentBuilder_.mCurrentOperate, which
     * writes it; a value stored under any other key is never read back.
     */
    public final static String M_CURRENT_OPERATE_EXTRA = "mCurrentOperate";
    /**
     * Notifier owned by this instance; every setContentView overload fires it, so onViewChanged
     * rebinds views and reruns init() after each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean instances keyed by their class; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because the static registerOnViewChangedListener call
        // there attaches to whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Running init_ before super.onCreate means imm and mCurrentOperate are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the old notifier keeps later registrations elsewhere off this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so views are bound and init() runs only
        // after super.onCreate has returned.
        setContentView(R.layout.activity_lelink_operate);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout, which is why onViewChanged
        // null-checks every view before wiring it.
        return findViewById(id) ;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        injectExtras_();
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

    public static LeLinkOperateActivity_ .IntentBuilder_ intent(Context context) {
        return new LeLinkOperateActivity_ .IntentBuilder_(context);
    }

    public static LeLinkOperateActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new LeLinkOperateActivity_ .IntentBuilder_(supportFragment);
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
        // Fields are assigned before any listener is attached; an id missing from the layout
        // leaves its field null.
        rl_banner_container = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container));
        rv_choose_data = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_choose_data));
        tv_data_info = ((TextView) hasViews.internalFindViewById(R.id.tv_data_info));
        tv_type_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_type_hint));
        et_data_info = ((TextView) hasViews.internalFindViewById(R.id.et_data_info));
        tv_lelink_operate = ((TextView) hasViews.internalFindViewById(R.id.tv_lelink_operate));
        fl_net_input = hasViews.internalFindViewById(R.id.fl_net_input);
        ll_clear_account = hasViews.internalFindViewById(R.id.ll_clear_account);
        View view_ll_net_video = hasViews.internalFindViewById(R.id.ll_net_video);
        View view_ll_net_photo = hasViews.internalFindViewById(R.id.ll_net_photo);
        View view_ll_net_music = hasViews.internalFindViewById(R.id.ll_net_music);
        View view_ll_local_video = hasViews.internalFindViewById(R.id.ll_local_video);
        View view_ll_local_photo = hasViews.internalFindViewById(R.id.ll_local_photo);
        View view_ll_local_music = hasViews.internalFindViewById(R.id.ll_local_music);
        View view_et_input_pin = hasViews.internalFindViewById(R.id.et_input_pin);
        View view_tv_end_lelink = hasViews.internalFindViewById(R.id.tv_end_lelink);
        View view_iv_pager_finish = hasViews.internalFindViewById(R.id.iv_pager_finish);
        View view_ll_search_movie = hasViews.internalFindViewById(R.id.ll_search_movie);
        // Each handler forwards to the parent method of the same name; a view absent from the
        // layout simply gets no handler.
        if (view_ll_net_video!= null) {
            view_ll_net_video.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.ll_net_video();
                }

            }
            );
        }
        if (view_ll_net_photo!= null) {
            view_ll_net_photo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.ll_net_photo();
                }

            }
            );
        }
        if (view_ll_net_music!= null) {
            view_ll_net_music.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.ll_net_music();
                }

            }
            );
        }
        if (view_ll_local_video!= null) {
            view_ll_local_video.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.ll_local_video();
                }

            }
            );
        }
        if (view_ll_local_photo!= null) {
            view_ll_local_photo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.ll_local_photo();
                }

            }
            );
        }
        if (view_ll_local_music!= null) {
            view_ll_local_music.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.ll_local_music();
                }

            }
            );
        }
        if (tv_lelink_operate!= null) {
            tv_lelink_operate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.tv_lelink_operate();
                }

            }
            );
        }
        if (view_et_input_pin!= null) {
            view_et_input_pin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.et_input_pin();
                }

            }
            );
        }
        if (view_tv_end_lelink!= null) {
            view_tv_end_lelink.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.tv_end_lelink();
                }

            }
            );
        }
        if (view_iv_pager_finish!= null) {
            view_iv_pager_finish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.iv_pager_finish();
                }

            }
            );
        }
        if (view_ll_search_movie!= null) {
            view_ll_search_movie.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeLinkOperateActivity_ .this.ll_search_movie();
                }

            }
            );
        }
        // Only afterTextChanged is forwarded, passing the final Editable to et_data_info; the
        // other two callbacks do nothing.
        TextView view_et_data_info = ((TextView) hasViews.internalFindViewById(R.id.et_data_info));
        if (view_et_data_info!= null) {
            view_et_data_info.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LeLinkOperateActivity_ .this.et_data_info(s);
                }

            }
            );
        }
        // init() comes last so it can rely on every field and listener above.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing extras bundle or key leaves mCurrentOperate unchanged: its field default on
        // first launch, or its earlier value after setIntent.
        if (extras_!= null) {
            if (extras_.containsKey(M_CURRENT_OPERATE_EXTRA)) {
                mCurrentOperate = extras_.getInt(M_CURRENT_OPERATE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras lets a replacement intent update mCurrentOperate; views are not
        // rebound.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4814 is routed here, passing just resultCode to onSplashFinishResult;
        // the returned Intent is not used.
        switch (requestCode) {
            case (4814) :
                onSplashFinishResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void toastSuccess(final String info) {
        // Posts the parent's toast to the main thread with no delay, so it may be called from any
        // thread; an empty id means the task is posted without an id to cancel it by.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LeLinkOperateActivity_ .super.toastSuccess(info);
            }

        }
        , 0L);
    }

    @Override
    public void toastWarning(final String info) {
        // Same zero-delay main-thread posting as toastSuccess.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LeLinkOperateActivity_ .super.toastWarning(info);
            }

        }
        , 0L);
    }

    @Override
    protected void requestInteractionAD2000() {
        // Runs 500 ms later under its method name as the task id, so UiThreadExecutor.cancelAll
        // with that id drops pending runs; two quick calls queue two runs.
        UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {


            @Override
            public void run() {
                LeLinkOperateActivity_ .super.requestInteractionAD2000();
            }

        }
        , 500L);
    }

    @Override
    protected void requestInteractionAD1500() {
        // Same scheme as requestInteractionAD2000, but with a 1000 ms delay and its own id.
        UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {


            @Override
            public void run() {
                LeLinkOperateActivity_ .super.requestInteractionAD1500();
            }

        }
        , 1000L);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LeLinkOperateActivity_ .IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LeLinkOperateActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is read at once, so the fragment must already be
            // attached when intent(Fragment) is called.
            super(fragment.getActivity(), LeLinkOperateActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment delivers the result to the fragment rather than to its
            // host activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode and
                    // lastOptions are dropped.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public LeLinkOperateActivity_ .IntentBuilder_ mCurrentOperate(int mCurrentOperate) {
            // For example, mCurrentOperate(2) stores 2 under M_CURRENT_OPERATE_EXTRA, and
            // injectExtras_ sets the field to 2 in the started activity.
            return super.extra(M_CURRENT_OPERATE_EXTRA, mCurrentOperate);
        }

    }

}
