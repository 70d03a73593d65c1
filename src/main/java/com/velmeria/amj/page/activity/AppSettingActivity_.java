/*
 * Defines the concrete settings screen class that wires the layout to the base activity's fields
 * and handlers. During onCreate it registers itself on a notifier that it swaps in, then loads the
 * layout. Each setContentView call fires that notifier, and the callback binds view fields and
 * click listeners and then calls init(). Toast and interaction calls are pushed onto the main
 * thread, and a nested builder creates launch intents from an Activity, another Context or a
 * Fragment.
 */
package com.velmeria.amj.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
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

public final class AppSettingActivity_
  extends AppSettingActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Each activity has its own notifier, so setContentView only fires listeners registered on this
   * screen.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Object store keyed by class for getBean/putBean; one entry per class, so a later put for the
   * same class replaces the earlier one.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static registration in init_ goes to whichever notifier is current, so this activity's
    // notifier must be swapped in first and the previous one restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so imm is already set when the base class's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Loading the layout here, after the old notifier is restored, triggers onViewChanged on this
    // activity's own notifier.
    setContentView(R.layout.activity_app_setting);
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Unchecked cast: if the id belongs to a view of another type, the ClassCastException occurs
    // where the caller assigns the result, not here.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Stores the input method service in the inherited imm field for the base class to use.
    imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every layout change fires the notifier, so fields and listeners are bound again and init()
    // runs again each time.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams lp) {
    super.setContentView(view, lp);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static AppSettingActivity_.IntentBuilder_ intent(Context context) {
    return new AppSettingActivity_.IntentBuilder_(context);
  }

  public static AppSettingActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new AppSettingActivity_.IntentBuilder_(fragment);
  }

  @Override
  public<T >T getBean(Class<T> beanClass) {
    // Returns null for a class that was never put; the cast is not checked against beanClass.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id missing from the current layout leaves its field null, and the null checks below then
    // skip attaching its listener.
    rl_banner_container = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container));
    ll_user_info = hasViews.internalFindViewById(R.id.ll_user_info);
    iv_type_register = ((ImageView) hasViews.internalFindViewById(R.id.iv_type_register));
    iv_user_header = ((ImageView) hasViews.internalFindViewById(R.id.iv_user_header));
    tv_user_name = ((TextView) hasViews.internalFindViewById(R.id.tv_user_name));
    tv_user_account = ((TextView) hasViews.internalFindViewById(R.id.tv_user_account));
    tv_login_out = ((TextView) hasViews.internalFindViewById(R.id.tv_login_out));
    s_switch_recommendation = ((SwitchCompat) hasViews.internalFindViewById(R.id.s_switch_recommendation));
    tv_share_app = ((TextView) hasViews.internalFindViewById(R.id.tv_share_app));
    tv_user_vip = hasViews.internalFindViewById(R.id.tv_user_vip);
    tv_app_info = ((TextView) hasViews.internalFindViewById(R.id.tv_app_info));
    // These views are only needed to attach listeners, so they stay local and are not kept in
    // fields.
    View view_fl_activity_close = hasViews.internalFindViewById(R.id.fl_activity_close);
    View view_tv_user_info = hasViews.internalFindViewById(R.id.tv_user_info);
    View view_tv_app_agreement = hasViews.internalFindViewById(R.id.tv_app_agreement);
    View view_tv_user_feedback = hasViews.internalFindViewById(R.id.tv_user_feedback);
    View view_iv_refresh_account = hasViews.internalFindViewById(R.id.iv_refresh_account);
    View view_tv_permission_app = hasViews.internalFindViewById(R.id.tv_permission_app);
    View view_tv_activity_title = hasViews.internalFindViewById(R.id.tv_activity_title);
    if (view_fl_activity_close!= null) {
      view_fl_activity_close.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.fl_activity_close();
        }
      }
      );
    }
    if (view_tv_user_info!= null) {
      view_tv_user_info.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.tv_user_info();
        }
      }
      );
    }
    if (view_tv_app_agreement!= null) {
      view_tv_app_agreement.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.tv_app_agreement();
        }
      }
      );
    }
    if (view_tv_user_feedback!= null) {
      view_tv_user_feedback.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.tv_user_feedback();
        }
      }
      );
    }
    if (ll_user_info!= null) {
      ll_user_info.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.ll_user_info();
        }
      }
      );
    }
    if (view_iv_refresh_account!= null) {
      view_iv_refresh_account.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.iv_refresh_account();
        }
      }
      );
    }
    if (view_tv_permission_app!= null) {
      view_tv_permission_app.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.tv_permission_app();
        }
      }
      );
    }
    if (tv_login_out!= null) {
      tv_login_out.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.tv_login_out();
        }
      }
      );
    }
    if (tv_share_app!= null) {
      tv_share_app.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.tv_share_app();
        }
      }
      );
    }
    if (tv_user_vip!= null) {
      tv_user_vip.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AppSettingActivity_.this.tv_user_vip();
        }
      }
      );
    }
    if (view_tv_activity_title!= null) {
      view_tv_activity_title.setOnLongClickListener(new View.OnLongClickListener() {


        @Override
        public boolean onLongClick(View view) {
          // Returning true consumes the long press, so no ordinary click follows it.
          AppSettingActivity_.this.tv_activity_title();
          return true;
        }
      }
      );
    }
    // Called last, so all view fields above are assigned before init() reads them.
    init();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only this request code is forwarded, with its result code alone; the Intent data is dropped,
    // and every other code reaches only the base implementation.
    switch (requestCode) {
      case  4814:
        onSplashFinishResult(resultCode);
        break;
    }
  }

  @Override
  public void toastSuccess(final String message) {
    // Delay 0 hands the call to the main thread, so worker threads may call it; the real toast
    // runs later, not inside this call.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AppSettingActivity_.super.toastSuccess(message);
      }
    }
    , 0);
  }

  @Override
  public void toastWarning(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AppSettingActivity_.super.toastWarning(message);
      }
    }
    , 0);
  }

  @Override
  protected void requestInteractionAD2000() {
    // The base method runs on the main thread 500 ms after the call, and the task is tagged with
    // the method name.
    UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {


      @Override
      public void run() {
        AppSettingActivity_.super.requestInteractionAD2000();
      }
    }
    , 500);
  }

  @Override
  protected void requestInteractionAD1500() {
    // Same pattern as above but with a 1000 ms delay, so this call runs half a second later than
    // the 500 ms variant.
    UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {


      @Override
      public void run() {
        AppSettingActivity_.super.requestInteractionAD1500();
      }
    }
    , 1000);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<AppSettingActivity_.IntentBuilder_>
  {

    /**
     * Set only by the Fragment constructor; when it is non-null, the result is delivered to the
     * fragment instead of its activity.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AppSettingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity becomes the launch context, so it should be attached when this
      // builder is made.
      super(fragment.getActivity(), AppSettingActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          // Passes any options set on the builder through lastOptions.
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          // A context that is not an Activity cannot receive a result, so the request code is
          // ignored and the activity is just started.
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
