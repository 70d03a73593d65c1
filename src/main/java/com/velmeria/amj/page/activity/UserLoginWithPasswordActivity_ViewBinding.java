/*
 * Binds the two input fields of UserLoginWithPasswordActivity and routes clicks on bt_login and
 * iv_activity_close to its onViewClick through debouncing listeners, keeping each clicked view in
 * a view7f0900b* field. unbind() sets the input fields to null, removes both listeners and throws
 * if the bindings were already cleared.
 */
package com.velmeria.amj.page.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.amj.R;

public class UserLoginWithPasswordActivity_ViewBinding implements Unbinder {
  private UserLoginWithPasswordActivity target;

  private View view7f0900b1;
  private View view7f0900b2;

  public UserLoginWithPasswordActivity_ViewBinding(UserLoginWithPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLoginWithPasswordActivity_ViewBinding(final UserLoginWithPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_user_account = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'et_user_account'", EditText.class);
    target.et_account_password = Utils.findRequiredViewAsType(source, R.id.et_account_password, "field 'et_account_password'", EditText.class);
    // Neither clickable view has a field on the target, so only the listener references are kept
    // for unbind().
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClick'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_close, "method 'onViewClick'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLoginWithPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_account = null;
    target.et_account_password = null;

    // Removing the listeners drops their captured references to target, so these views no longer
    // keep the activity reachable.
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
