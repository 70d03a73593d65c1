/*
 * Extends VipRechargeActivity to do its view lookup, extra injection and click wiring through the
 * AndroidAnnotations runtime. onCreate registers this activity with its own OnViewChangedNotifier
 * while extras are read, then sets the layout; every setContentView overload notifies that
 * notifier, which calls onViewChanged to bind fields, attach click listeners and finally call
 * init(). The toasts and the two interaction-ad calls are routed through UiThreadExecutor, and
 * IntentBuilder_ builds intents that carry the original extra.
 */
package com.velmeria.amj.page.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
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

public final class VipRechargeActivity_
  extends VipRechargeActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Listeners registered during onCreate are told through this instance each time the content view
   * is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean; one value per class key, and a later put replaces an earlier one.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
  /**
   * Key under which the original extra is stored and read.
   */
  public static final String ORIGINAL_EXTRA = "original";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this notifier current lets the registration in init_ land on it; the previous one is
    // restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so original and imm are set before the base class starts its own
    // setup.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged through the overridden setContentView.
    setContentView(R.layout.activity_vip_recharge);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigns the inherited imm field the system input method service.
    imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload binds views again after the content changes.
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

  public static VipRechargeActivity_.IntentBuilder_ intent(Context context) {
    return new VipRechargeActivity_.IntentBuilder_(context);
  }

  public static VipRechargeActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new VipRechargeActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public<T >T getBean(Class<T> key) {
    // Unchecked cast; returns null when no bean was stored for the key.
    return ((T) beans_.get(key));
  }

  @Override
  public<T >void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Unchecked cast; a view of another type fails with ClassCastException where the caller casts
    // it.
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rl_banner_container = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container));
    tv_vip_state = ((TextView) hasViews.internalFindViewById(R.id.tv_vip_state));
    tv_vip_desc = ((TextView) hasViews.internalFindViewById(R.id.tv_vip_desc));
    tv_vip_pay = ((TextView) hasViews.internalFindViewById(R.id.tv_vip_pay));
    ll_vip_plans = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_vip_plans));
    View view_iv_activity_close = hasViews.internalFindViewById(R.id.iv_activity_close);
    // An id missing from the layout leaves its field null, and these checks then skip attaching
    // the listener.
    if (tv_vip_pay!= null) {
      tv_vip_pay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          VipRechargeActivity_.this.tv_vip_pay();
        }
      }
      );
    }
    if (view_iv_activity_close!= null) {
      view_iv_activity_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          VipRechargeActivity_.this.iv_activity_close();
        }
      }
      );
    }
    // init() runs last, after every field and listener is in place.
    init();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // Without extras, or without the key, original keeps its current value.
    if (extras_!= null) {
      if (extras_.containsKey(ORIGINAL_EXTRA)) {
        this.original = extras_.getString(ORIGINAL_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading extras lets a new intent replace original; an intent lacking the key leaves the
    // old value.
    injectExtras_();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 4814 is handled here, passing the result code to onSplashFinishResult;
    // other codes reach only the superclass.
    switch (requestCode) {
      case  4814:
        onSplashFinishResult(resultCode);
        break;
    }
  }

  @Override
  public void toastSuccess(final String content) {
    // Posts the superclass toast to the UI thread, so background callbacks can call it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        VipRechargeActivity_.super.toastSuccess(content);
      }
    }
    , 0L);
  }

  @Override
  public void toastWarning(final String content) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        VipRechargeActivity_.super.toastWarning(content);
      }
    }
    , 0L);
  }

  @Override
  protected void requestInteractionAD2000() {
    // Runs the superclass call on the UI thread after 500 ms, tracked under the id
    // requestInteractionAD2000.
    UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {
      @Override
      public void run() {
        VipRechargeActivity_.super.requestInteractionAD2000();
      }
    }
    , 500L);
  }

  @Override
  protected void requestInteractionAD1500() {
    // Same pattern, but after 1000 ms under the id requestInteractionAD1500.
    UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {
      @Override
      public void run() {
        VipRechargeActivity_.super.requestInteractionAD1500();
      }
    }
    , 1000L);
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<VipRechargeActivity_.IntentBuilder_>
  {
    /**
     * Set only by the Fragment constructor; when present it takes precedence when starting for a
     * result.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, VipRechargeActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), VipRechargeActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment start delivers the result back to that fragment.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        // An Activity context gets the result, with any stored options; any other context just
        // starts the activity, so no result comes back.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stores original under ORIGINAL_EXTRA and returns the builder for chaining.
     */
    public VipRechargeActivity_.IntentBuilder_ original(String original) {
      return super.extra(ORIGINAL_EXTRA, original);
    }
  }
}
