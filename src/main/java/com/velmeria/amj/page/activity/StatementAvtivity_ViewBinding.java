/*
 * Binds StatementAvtivity's tvStatement TextView from the decor view or a given root and requires
 * the id to exist. unbind() sets the field back to null and throws if the bindings were already
 * cleared.
 */
package com.velmeria.amj.page.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeria.amj.R;

public class StatementAvtivity_ViewBinding implements Unbinder {
  private StatementAvtivity target;

  public StatementAvtivity_ViewBinding(StatementAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatementAvtivity_ViewBinding(StatementAvtivity target, View source) {
    this.target = target;

    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tvStatement, "field 'tvStatement'", TextView.class);
  }

  @Override
  public void unbind() {
    StatementAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatement = null;
  }
}
