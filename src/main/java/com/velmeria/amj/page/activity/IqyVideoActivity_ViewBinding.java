/*
 * Connects the close icon in IqyVideoActivity's layout to its iv_close_activity method and removes
 * that link in unbind, so the activity can be released.
 */
package com.velmeria.amj.page.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.amj.R;

public class IqyVideoActivity_ViewBinding implements Unbinder {
  private IqyVideoActivity target;

  private View view7f090184;

  public IqyVideoActivity_ViewBinding(IqyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IqyVideoActivity_ViewBinding(final IqyVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no iv_close_activity view, so a missing icon fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.iv_close_activity, "method 'iv_close_activity'");
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close_activity();
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings can be cleared once only; a second unbind throws instead of failing on the null
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
