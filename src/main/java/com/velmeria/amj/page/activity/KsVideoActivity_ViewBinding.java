/*
 * Links KsVideoActivity's close icon to its iv_close_activity method for as long as the binding
 * lives, and unbind drops both the listener and the target reference.
 */
package com.velmeria.amj.page.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.amj.R;

public class KsVideoActivity_ViewBinding implements Unbinder {
  private KsVideoActivity target;

  private View view7f090184;

  public KsVideoActivity_ViewBinding(KsVideoActivity target) {
    // The lookup starts at the window's decor view, so binding must come after the content view is
    // set or the close icon is not found.
    this(target, target.getWindow().getDecorView());
  }

  public KsVideoActivity_ViewBinding(final KsVideoActivity target, View source) {
    this.target = target;

    View view;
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
    // unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
