/*
 * Subclass of AccountLogoffActivity that does the wiring behind its annotations. onCreate
 * registers it for view-changed notification, and each setContentView then binds the EditText
 * fields and click handlers and calls init(). It also runs the toast and ad-request methods
 * through UiThreadExecutor, routes results for requestCode 4814 to onSplashFinishResult and keeps
 * a per-activity bean map. IntentBuilder_ starts the screen from a Context or from a support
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
import android.widget.EditText;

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

public final class AccountLogoffActivity_
  extends AccountLogoffActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier is installed while init_ and super.onCreate run, so listeners
    // registered there land on it. The previous notifier is restored afterwards, so later
    // registrations go back to whichever notifier was active before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after super.onCreate. The overridden setContentView then triggers onViewChanged,
    // so the view fields stay null until this line.
    setContentView(R.layout.activity_account_logoff);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so replacing the layout binds all fields and
    // listeners again.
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

  public static AccountLogoffActivity_.IntentBuilder_ intent(Context context) {
    return new AccountLogoffActivity_.IntentBuilder_(context);
  }

  public static AccountLogoffActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new AccountLogoffActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public<T >T getBean(Class<T> key) {
    // The cast is unchecked: a value stored under a class other than its own fails at the caller,
    // not here.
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
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // rl_banner_container is bound here along with this screen's own fields. Any id missing from
    // the layout leaves its field null.
    rl_banner_container = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container));
    et_user_account = ((EditText) hasViews.internalFindViewById(R.id.et_user_account));
    et_account_password = ((EditText) hasViews.internalFindViewById(R.id.et_account_password));
    View view_bt_account_logoff = hasViews.internalFindViewById(R.id.bt_account_logoff);
    View view_iv_activity_close = hasViews.internalFindViewById(R.id.iv_activity_close);
    // A click view that is absent from the layout simply gets no listener, rather than causing an
    // exception.
    if (view_bt_account_logoff!= null) {
      view_bt_account_logoff.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AccountLogoffActivity_.this.bt_account_logoff();
        }
      }
      );
    }
    if (view_iv_activity_close!= null) {
      view_iv_activity_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AccountLogoffActivity_.this.iv_activity_close();
        }
      }
      );
    }
    // init() runs last, once every field above has been assigned.
    init();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 4814 is routed here; other codes reach only the base implementation.
    switch (requestCode) {
      case  4814:
        onSplashFinishResult(resultCode);
        break;
    }
  }

  @Override
  public void toastSuccess(final String content) {
    // The toast runs on the UI thread with no delay, so request callbacks on any thread may call
    // it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        AccountLogoffActivity_.super.toastSuccess(content);
      }
    }
    , 0L);
  }

  @Override
  public void toastWarning(final String content) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        AccountLogoffActivity_.super.toastWarning(content);
      }
    }
    , 0L);
  }

  @Override
  protected void requestInteractionAD2000() {
    // Runs the base request on the UI thread after 500 ms, tagged with the method name as its task
    // id.
    UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {
      @Override
      public void run() {
        AccountLogoffActivity_.super.requestInteractionAD2000();
      }
    }
    , 500L);
  }

  @Override
  protected void requestInteractionAD1500() {
    UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {
      @Override
      public void run() {
        AccountLogoffActivity_.super.requestInteractionAD1500();
      }
    }
    , 1000L);
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<AccountLogoffActivity_.IntentBuilder_>
  {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AccountLogoffActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment must be attached, because its activity becomes the context used to build the
      // intent.
      super(fragment.getActivity(), AccountLogoffActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Started through the fragment, the result goes back to the fragment. With an Activity
      // context it goes to that activity, using lastOptions. Any other context starts the screen
      // plainly and ignores requestCode, so no result comes back.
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
