/*
 * Adds view binding, intent-extra injection and UI-thread scheduling on top of
 * SearchResultActivityNew through AndroidAnnotations. onCreate installs its own view-change
 * notifier and reads the input method service and the extras. It then runs the parent onCreate and
 * only afterwards sets the layout. Setting any content view fires the notifier, which calls
 * onViewChanged to fill the view fields, attach click, editor and text listeners, and call init()
 * last. IntentBuilder_ writes the two extras that injectExtras_ later reads. Several parent
 * methods are overridden so they run on the UI thread, some after a fixed delay in milliseconds.
 */
package com.velmeria.amj.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

public final class SearchResultActivityNew_
    extends SearchResultActivityNew
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Both keys are written by IntentBuilder_ and read by injectExtras_, so a change to either
     * string must suit both sides.
     */
    public final static String M_SEARCH_WORLD_EXTRA = "mSearchWorld";
    public final static String ONLY_OPEN_PAGER_EXTRA = "onlyOpenPager";
    /**
     * Holds the listeners registered during init_ and is told to notify them each time a content
     * view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean instances keyed by class for getBean and putBean; looking up a class that was never put
     * returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the registration in init_ lands on it.
        // The previous notifier is put back right after the parent onCreate, so later
        // registrations elsewhere don't reach this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so imm, mSearchWorld and onlyOpenPager are already set
        // when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the view fields stay null until here and init() in
        // onViewChanged runs only after the parent onCreate has returned.
        setContentView(R.layout.activity_search_result_new);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller expects a type other than the view's real class, the
        // ClassCastException surfaces where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate made current, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the view exists, so onViewChanged looks
        // up fields and attaches listeners again whenever the content is replaced.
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

    public static SearchResultActivityNew_ .IntentBuilder_ intent(Context context) {
        return new SearchResultActivityNew_ .IntentBuilder_(context);
    }

    public static SearchResultActivityNew_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new SearchResultActivityNew_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the null checks below then skip
        // that view's listener.
        rl_banner_container = (ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container);
        iv_clear_text = hasViews.internalFindViewById(R.id.iv_clear_text);
        iv_enter_result = hasViews.internalFindViewById(R.id.iv_enter_result);
        tv_search_media = ((TextView) hasViews.internalFindViewById(R.id.tv_search_media));
        tv_vip_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_vip_hint));
        rv_search_hint = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_search_hint));
        rv_result_list = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_result_list));
        ll_search_hint = hasViews.internalFindViewById(R.id.ll_search_hint);
        // The finish button is kept only in a local because only its click listener is needed.
        View view_iv_finish_activity = hasViews.internalFindViewById(R.id.iv_finish_activity);
        if (tv_vip_hint!= null) {
            tv_vip_hint.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    tv_vip_hint();
                }

            }
            );
        }
        if (iv_enter_result!= null) {
            iv_enter_result.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iv_enter_result();
                }

            }
            );
        }
        if (iv_clear_text!= null) {
            iv_clear_text.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iv_clear_text();
                }

            }
            );
        }
        if (view_iv_finish_activity!= null) {
            view_iv_finish_activity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iv_finish_activity();
                }

            }
            );
        }
        if (tv_search_media!= null) {
            tv_search_media.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    // Returns whatever the parent's handler returns for the action id, so that
                    // handler decides whether the editor action is consumed.
                    return tv_search_media(actionId);
                }

            }
            );
        }
        // The search view is looked up again to attach a text watcher. Only afterTextChanged
        // forwards anything, passing the final Editable; the other two callbacks do nothing.
        TextView view_tv_search_media = ((TextView) hasViews.internalFindViewById(R.id.tv_search_media));
        if (view_tv_search_media!= null) {
            view_tv_search_media.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable editable) {
                    tv_search_media(editable);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            }
            );
        }
        // Called last, once every field and listener is in place.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle the fields keep their current values. Each key is applied only
        // when present, so an absent key never overwrites a value.
        if (extras_!= null) {
            if (extras_.containsKey(M_SEARCH_WORLD_EXTRA)) {
                mSearchWorld = ((String) extras_.getString(M_SEARCH_WORLD_EXTRA));
            }
            if (extras_.containsKey(ONLY_OPEN_PAGER_EXTRA)) {
                onlyOpenPager = extras_.getBoolean(ONLY_OPEN_PAGER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a replacement intent updates mSearchWorld and onlyOpenPager; a
        // field whose key is absent keeps its old value.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code reaches onSplashFinishResult; results for every other code go
        // only to the parent.
        switch (requestCode) {
            case 0x12ce :
                onSplashFinishResult(resultCode);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SearchResultActivityNew_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchResultActivityNew_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is taken as the context here, so the fragment must already
            // be attached when the builder is created.
            super(fragment.getActivity(), SearchResultActivityNew_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when given, receives the result. Otherwise an Activity context starts
            // for result with the builder's last options. Any other context cannot receive a
            // result, so it starts the activity plainly and the request code is dropped.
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

        public SearchResultActivityNew_ .IntentBuilder_ mSearchWorld(String mSearchWorld) {
            return super.extra(M_SEARCH_WORLD_EXTRA, mSearchWorld);
        }

        public SearchResultActivityNew_ .IntentBuilder_ onlyOpenPager(boolean onlyOpenPager) {
            return super.extra(ONLY_OPEN_PAGER_EXTRA, onlyOpenPager);
        }

    }

    @Override
    public void toastSuccess(final String msg) {
        // Posts the parent call to the UI thread with no delay, so this toast may be requested
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchResultActivityNew_.super.toastSuccess(msg);
            }

        }
        , 0);
    }

    @Override
    public void toastWarning(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchResultActivityNew_.super.toastWarning(msg);
            }

        }
        , 0);
    }

    @Override
    protected void requestInteractionAD2000() {
        // Runs the parent call on the UI thread 500 ms later under its own task id; the 1500
        // variant below waits 1000 ms.
        UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {


            @Override
            public void run() {
                SearchResultActivityNew_.super.requestInteractionAD2000();
            }

        }
        , 500);
    }

    @Override
    protected void requestInteractionAD1500() {
        UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {


            @Override
            public void run() {
                SearchResultActivityNew_.super.requestInteractionAD1500();
            }

        }
        , 1000);
    }

    @Override
    protected void requestAdventureData() {
        // The parent call runs on the UI thread after 666 ms; requestRecommendData below waits 888
        // ms, so adventure data is requested first.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchResultActivityNew_.super.requestAdventureData();
            }

        }
        , 666);
    }

    @Override
    protected void requestRecommendData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchResultActivityNew_.super.requestRecommendData();
            }

        }
        , 888);
    }

}
