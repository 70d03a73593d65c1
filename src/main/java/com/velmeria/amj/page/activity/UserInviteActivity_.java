/*
 * Subclass of UserInviteActivity that wires it to its layout and helpers. onCreate registers this
 * object for view-change notification and fetches the input method service. It then sets the
 * invite layout, which triggers onViewChanged to fill the parent's view fields, attach click
 * listeners and call init(). Toast methods and two delayed interaction calls are rerouted to run
 * on the UI thread. Results for request code 4814 go to onSplashFinishResult, and a nested builder
 * starts this screen from a context or a fragment.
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

/**
 * 用户邀请页面
 */
public final class UserInviteActivity_
    extends UserInviteActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this instance. replaceNotifier makes it the current notifier during setup,
   * so the listener registered in init_ attaches here.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Bean registry keyed by class. Putting a class that is already present replaces the earlier
   * bean, and getBean returns null for a class that was never put.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap wraps both init_ and super.onCreate and is undone afterwards.
    // registerOnViewChangedListener in init_ adds to whichever notifier is current, and restoring
    // the previous one leaves it as it was before this setup.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here fires the notifier, so the view fields are assigned, and init()
    // runs, only once the layout exists.
    setContentView(R.layout.activity_invite_user);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is not checked here. A layout view of another type fails with ClassCastException
    // where the caller casts or assigns it.
    return ((T) (findViewById(id)));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
  }

  /**
   * Each setContentView variant notifies after the layout is set. Setting content again therefore
   * reassigns the fields, re-adds the click listeners and calls init() once more.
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

  public static UserInviteActivity_.IntentBuilder_ intent(Context context) {
    return new UserInviteActivity_.IntentBuilder_(context);
  }

  public static UserInviteActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new UserInviteActivity_.IntentBuilder_(fragment);
  }

  @Override
  public <T> T getBean(Class<T> type) {
    return ((T) (beans_.get(type)));
  }

  @Override
  public <T> void putBean(Class<T> type, T bean) {
    beans_.put(type, bean);
  }

  /**
   * A view missing from the layout leaves its field null and gets no click listener. The four
   * views that only need clicks are held in locals. init() runs last, after every field has been
   * looked up.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    rl_banner_container = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_banner_container));
    tv_pager_title = ((TextView) hasViews.internalFindViewById(R.id.tv_pager_title));
    item_invite_user = hasViews.internalFindViewById(R.id.item_invite_user);
    iv_father_header = ((ImageView) hasViews.internalFindViewById(R.id.iv_user_header));
    tv_father_name = ((TextView) hasViews.internalFindViewById(R.id.tv_user_name));
    tv_invite_rule = ((TextView) hasViews.internalFindViewById(R.id.tv_invite_rule));
    tv_invite_bind = ((TextView) hasViews.internalFindViewById(R.id.tv_invite_bind));
    tv_invite_refresh = ((TextView) hasViews.internalFindViewById(R.id.tv_invite_refresh));
    rv_invite_user = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_invite_user));
    tv_apply_vip = ((TextView) hasViews.internalFindViewById(R.id.tv_apply_vip));
    tv_invite_user2 = ((TextView) hasViews.internalFindViewById(R.id.tv_invite_user2));
    View view_tv_copy_code = hasViews.internalFindViewById(R.id.tv_copy_code);
    View view_tv_invite_user = hasViews.internalFindViewById(R.id.tv_invite_user);
    View view_iv_activity_close = hasViews.internalFindViewById(R.id.iv_activity_close);
    View view_ll_root_view = hasViews.internalFindViewById(R.id.ll_root_view);
    if (view_tv_copy_code!= null  ) {
      view_tv_copy_code.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          tv_copy_code();
        }

      });
    }
    if (tv_pager_title!= null  ) {
      tv_pager_title.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          tv_pager_title();
        }

      });
    }
    if (tv_invite_rule!= null  ) {
      tv_invite_rule.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          tv_invite_rule();
        }

      });
    }
    if (tv_invite_bind!= null  ) {
      tv_invite_bind.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          tv_invite_bind();
        }

      });
    }
    if (item_invite_user!= null  ) {
      item_invite_user.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          item_invite_user();
        }

      });
    }
    if (tv_invite_refresh!= null  ) {
      tv_invite_refresh.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          tv_invite_refresh();
        }

      });
    }
    if (view_tv_invite_user!= null  ) {
      view_tv_invite_user.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          tv_invite_user();
        }

      });
    }
    if (tv_invite_user2 !=null  ) {
      tv_invite_user2.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          tv_invite_user2();
        }

      });
    }
    if (tv_apply_vip !=null  ) {
      tv_apply_vip.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          tv_apply_vip();
        }

      });
    }
    if (view_iv_activity_close!= null  ) {
      view_iv_activity_close.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          iv_activity_close();
        }

      });
    }
    if (view_ll_root_view!= null  ) {
      view_ll_root_view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ll_root_view();
        }

      });
    }
    init();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 4814 is handled here; it reaches onSplashFinishResult after the parent's
    // onActivityResult has run.
    switch (requestCode) {
      case 4814:
        onSplashFinishResult(resultCode);
        break;
    }
  }

  @Override
  public void toastSuccess(final String content) {
    // Posts the parent's toast to the UI thread with no delay, so callers on other threads can use
    // it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UserInviteActivity_.super.toastSuccess(content);
      }
    }, 0L);
  }

  @Override
  public void toastWarning(final String content) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UserInviteActivity_.super.toastWarning(content);
      }
    }, 0L);
  }

  @Override
  protected void requestInteractionAD2000() {
    // Runs the parent call on the UI thread after 500 ms under its own task id, which
    // UiThreadExecutor can cancel by id. requestInteractionAD1500 below waits 1000 ms instead.
    UiThreadExecutor.runTask("requestInteractionAD2000", new Runnable() {
      @Override
      public void run() {
        UserInviteActivity_.super.requestInteractionAD2000();
      }
    }, 500L);
  }

  @Override
  protected void requestInteractionAD1500() {
    UiThreadExecutor.runTask("requestInteractionAD1500", new Runnable() {
      @Override
      public void run() {
        UserInviteActivity_.super.requestInteractionAD1500();
      }
    }, 1000L);
  }

  /**
   * Builds the intent for this screen. The fragment constructor uses the fragment's activity as
   * context and keeps the fragment so results can come back to it.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<UserInviteActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, UserInviteActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), UserInviteActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * A fragment, if given, starts the screen so that onActivityResult reaches the fragment.
     * Otherwise an Activity context starts it for result with any stored options; options are
     * passed only on this path. A plain context cannot receive results, so requestCode is dropped
     * and the screen starts normally.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null  ) {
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
