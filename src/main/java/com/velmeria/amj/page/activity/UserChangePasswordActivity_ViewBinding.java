/*
 * Connects UserChangePasswordActivity to its layout. The constructor finds each required view
 * under a root, casts it, and stores it in the activity's field. It then attaches listeners that
 * forward focus changes, text edits and clicks to the activity's handler methods. Each view that
 * gets a listener is also kept in a private field, together with its text watcher, so unbind can
 * detach those same listeners later. unbind may run only once: it nulls the activity's view fields
 * and drops every listener it added.
 */
package com.velmeria.amj.page.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.amj.R;

public class UserChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private UserChangePasswordActivity target;

  /**
   * Views that received listeners, and their watchers, are kept only so unbind can remove the same
   * listener objects. removeTextChangedListener needs the identical TextWatcher instance that was
   * added.
   */
  private View etUserAccountView;
  private TextWatcher etUserAccountTextWatcher;
  private View llClearAccountView;
  private View etAccountPassword1View;
  private TextWatcher etAccountPassword1TextWatcher;
  private View llClearPassword1View;
  private View etAccountPassword2View;
  private TextWatcher etAccountPassword2TextWatcher;
  private View llClearPassword2View;
  private View btConfirmStepView;
  private View ivActivityCloseView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChangePasswordActivity_ViewBinding(final UserChangePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_account_hint = Utils.findRequiredViewAsType(source, R.id.tv_account_hint, "field 'tv_account_hint'", TextView.class);
    // When the id is absent from the layout, findRequiredView throws an exception naming the
    // fields and methods in this description string rather than leaving a null field. castView
    // likewise reports a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.et_user_account, "field 'et_user_account', method 'onEditTextFocusListener', and method 'et_user_account'");
    target.et_user_account = Utils.castView(view, R.id.et_user_account, "field 'et_user_account'", EditText.class);
    etUserAccountView = view;
    // The focus callback casts the view to EditText before passing it on, so
    // onEditTextFocusListener receives the exact field whose focus changed.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextFocusListener(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusListener", 0, EditText.class), p1);
      }
    });
    // Only onTextChanged forwards, handing the activity the field's content after the edit; the
    // before and after hooks stay empty.
    etUserAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_user_account(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etUserAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_clear_account, "field 'll_clear_account' and method 'onViewClick'");
    target.ll_clear_account = view;
    llClearAccountView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to the
    // main thread after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_password_hint1 = Utils.findRequiredViewAsType(source, R.id.tv_password_hint1, "field 'tv_password_hint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_account_password1, "field 'et_account_password1', method 'onEditTextFocusListener', and method 'et_account_password1'");
    target.et_account_password1 = Utils.castView(view, R.id.et_account_password1, "field 'et_account_password1'", EditText.class);
    etAccountPassword1View = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextFocusListener(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusListener", 0, EditText.class), p1);
      }
    });
    etAccountPassword1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_account_password1(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAccountPassword1TextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_clear_password1, "field 'll_clear_password1' and method 'onViewClick'");
    target.ll_clear_password1 = view;
    llClearPassword1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_password_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_password_hint2, "field 'tv_password_hint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_account_password2, "field 'et_account_password2', method 'onEditTextFocusListener', and method 'et_account_password2'");
    target.et_account_password2 = Utils.castView(view, R.id.et_account_password2, "field 'et_account_password2'", EditText.class);
    etAccountPassword2View = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextFocusListener(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusListener", 0, EditText.class), p1);
      }
    });
    etAccountPassword2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_account_password2(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAccountPassword2TextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_clear_password2, "field 'll_clear_password2' and method 'onViewClick'");
    target.ll_clear_password2 = view;
    llClearPassword2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The confirm view is cast to TextView to match the activity's field. It shares onViewClick
    // with the clear buttons and the close icon.
    view = Utils.findRequiredView(source, R.id.bt_confirm_step, "field 'bt_confirm_step' and method 'onViewClick'");
    target.bt_confirm_step = Utils.castView(view, R.id.bt_confirm_step, "field 'bt_confirm_step'", TextView.class);
    btConfirmStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The close icon has no activity field, only a click listener, so unbind clears just that
    // listener and the stored view.
    view = Utils.findRequiredView(source, R.id.iv_activity_close, "method 'onViewClick'");
    ivActivityCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears in two phases. First it nulls the activity's view fields, then it removes each stored
   * view's listeners and drops the stored references, so that this object no longer links the
   * activity and its views.
   */
  @Override
  public void unbind() {
    UserChangePasswordActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already nulled target;
    // the local copy is used from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account_hint = null;
    target.et_user_account = null;
    target.ll_clear_account = null;
    target.tv_password_hint1 = null;
    target.et_account_password1 = null;
    target.ll_clear_password1 = null;
    target.tv_password_hint2 = null;
    target.et_account_password2 = null;
    target.ll_clear_password2 = null;
    target.bt_confirm_step = null;

    // Listeners are removed from the views themselves, not just dropped from this object. The text
    // watcher must be the same instance that was added, or the removal has no effect.
    etUserAccountView.setOnFocusChangeListener(null);
    ((TextView) etUserAccountView).removeTextChangedListener(etUserAccountTextWatcher);
    etUserAccountTextWatcher = null;
    etUserAccountView = null;
    llClearAccountView.setOnClickListener(null);
    llClearAccountView = null;
    etAccountPassword1View.setOnFocusChangeListener(null);
    ((TextView) etAccountPassword1View).removeTextChangedListener(etAccountPassword1TextWatcher);
    etAccountPassword1TextWatcher = null;
    etAccountPassword1View = null;
    llClearPassword1View.setOnClickListener(null);
    llClearPassword1View = null;
    etAccountPassword2View.setOnFocusChangeListener(null);
    ((TextView) etAccountPassword2View).removeTextChangedListener(etAccountPassword2TextWatcher);
    etAccountPassword2TextWatcher = null;
    etAccountPassword2View = null;
    llClearPassword2View.setOnClickListener(null);
    llClearPassword2View = null;
    btConfirmStepView.setOnClickListener(null);
    btConfirmStepView = null;
    ivActivityCloseView.setOnClickListener(null);
    ivActivityCloseView = null;
  }
}
