/*
 * Subclass that fills SplashActivity_GDT's annotated fields and starts its ad. init_ registers
 * this activity with its own OnViewChangedNotifier and copies the mAdPositionDesc and mSplashID
 * extras before super.onCreate. setContentView then fires onViewChanged, which binds
 * fl_splash_container and calls initSplash. IntentBuilder_ sets both extras under the keys that
 * injectExtras_ reads, and starts the page for a result from a Fragment, an Activity or another
 * Context.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.velmeria.amj.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Start this subclass through intent(...) so the position id and description extras are read and
 * the container is bound before initSplash() runs.
 */
public final class SplashActivity_GDT_
  extends SplashActivity_GDT
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * These keys equal the field names and serve both for writing in IntentBuilder_ and for reading
   * in injectExtras_; changing only one side loses the value.
   */
  public static final String M_AD_POSITION_DESC_EXTRA = "mAdPositionDesc";
  public static final String M_SPLASH_ID_EXTRA = "mSplashID";
  /**
   * A notifier owned by this activity. It is the current notifier during onCreate so that
   * registrations reach it, and each setContentView fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved and restored after super.onCreate, so only registrations made
    // in this window land on this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are read before the layout is set, because initSplash, reached through
    // setContentView, needs mSplashID and logs mAdPositionDesc.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate; this call binds the container and starts the ad.
    setContentView(R.layout.activity_splash_ad);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after each setContentView means every call rebinds the container and runs
    // initSplash again.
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
   * Both factories target this subclass so that the extras and the view are injected. Starting the
   * parent class directly would leave these fields null.
   */
  public static SplashActivity_GDT_.IntentBuilder_ intent(Context context) {
    return new SplashActivity_GDT_.IntentBuilder_(context);
  }

  public static SplashActivity_GDT_.IntentBuilder_ intent(Fragment supportFragment) {
    return new SplashActivity_GDT_.IntentBuilder_(supportFragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> key) {
    // Returns the bean stored under the class key with an unchecked cast, or null if none was put.
    return ((T) beans_.get(key));
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The container is bound first, because initSplash passes it to fetchAndShowIn.
    this.fl_splash_container = hasViews.internalFindViewById(R.id.fl_splash_container);
    initSplash();
  }

  private void injectExtras_() {
    // Without the id extra mSplashID stays null, and the page finishes at once.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // Each extra is copied only when its key is present, so a missing key keeps the field's
      // current value, which is null on first creation.
      if (extras_.containsKey(M_AD_POSITION_DESC_EXTRA)) {
        this.mAdPositionDesc = extras_.getString(M_AD_POSITION_DESC_EXTRA);
      }
      if (extras_.containsKey(M_SPLASH_ID_EXTRA)) {
        this.mSplashID = extras_.getString(M_SPLASH_ID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A new intent refreshes both fields, but the splash already requested is not requested again.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<SplashActivity_GDT_.IntentBuilder_>
  {
    /**
     * Non-null only when the builder was made from a Fragment. The Fragment then starts the
     * activity so that the result returns to it.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SplashActivity_GDT_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The Fragment's activity serves as the Context for the intent.
      super(fragment.getActivity(), SplashActivity_GDT_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        // A non-Activity context cannot get a result, so the page is started plainly.
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Sets the description that appears in the failure log, and returns the builder for chaining.
     */
    public SplashActivity_GDT_.IntentBuilder_ mAdPositionDesc(String mAdPositionDesc) {
      return super.extra(M_AD_POSITION_DESC_EXTRA, mAdPositionDesc);
    }

    /**
     * Sets the splash position id; without it the page closes as soon as it starts.
     */
    public SplashActivity_GDT_.IntentBuilder_ mSplashID(String mSplashID) {
      return super.extra(M_SPLASH_ID_EXTRA, mSplashID);
    }
  }
}
