/*
 * Binds SettingActivity's views from a root view. The one-argument constructor uses the activity's
 * decor view; the two-argument one assigns each required view to its field and sends clicks on
 * nine views to target.onClick through debouncing listeners. Each clickable view is also kept in
 * its own view7f0900a* field so that unbind() can remove its listener. unbind() clears the
 * target's view fields and those references, and it throws if called a second time.
 */
package com.velmeria.amj.page.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.amj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so null marks bindings that are already released.
   */
  private SettingActivity target;

  private View view7f0900a1;
  private View view7f0900a2;
  private View view7f0900a3;
  private View view7f0900a4;
  private View view7f0900a5;
  private View view7f0900a6;
  private View view7f0900a7;
  private View view7f0900a8;
  private View view7f0900a9;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding from the decor view searches the whole window, so the ids below must exist somewhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not found, so a layout that
    // lacks any of these ids cannot be bound.
    target.ll_root_view = Utils.findRequiredView(source, R.id.ll_root_view, "field 'll_root_view'");
    target.s_switch_recommendation = Utils.findRequiredViewAsType(source, R.id.s_switch_recommendation, "field 's_switch_recommendation'", SwitchCompat.class);
    // tvVersion is both a field and a click target, so the same found view is cast to TextView for
    // the field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion' and method 'onClick'");
    target.tvVersion = Utils.castView(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view7f0900a1 = view;
    // Debouncing listeners drop rapid repeat taps before they reach onClick. All nine views share
    // onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_app, "field 'tv_share_app' and method 'onClick'");
    // tv_share_app and tv_user_vip are plain View fields, so no cast is made for them.
    target.tv_share_app = view;
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_vip, "field 'tv_user_vip' and method 'onClick'");
    target.tv_user_vip = view;
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out' and method 'onClick'");
    target.tv_login_out = Utils.castView(view, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'tv_change_password' and method 'onClick'");
    target.tv_change_password = Utils.castView(view, R.id.tv_change_password, "field 'tv_change_password'", TextView.class);
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_logoff, "field 'tv_account_logoff' and method 'onClick'");
    target.tv_account_logoff = Utils.castView(view, R.id.tv_account_logoff, "field 'tv_account_logoff'", TextView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvClear, tvYiJian and tvXieYi have no field on the target; only their listener reference is
    // kept here.
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onClick'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiJian, "method 'onClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXieYi, "method 'onClick'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight target fields are cleared here; the three click views without fields are
    // released through the listener references below.
    target.ll_root_view = null;
    target.s_switch_recommendation = null;
    target.tvVersion = null;
    target.tv_share_app = null;
    target.tv_user_vip = null;
    target.tv_login_out = null;
    target.tv_change_password = null;
    target.tv_account_logoff = null;

    // Removing each listener drops its captured reference to target, so these views no longer keep
    // the activity reachable.
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
