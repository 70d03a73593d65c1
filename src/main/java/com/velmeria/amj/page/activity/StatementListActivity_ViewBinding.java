/*
 * Binds StatementListActivity's lv_statement ListView from the decor view or a given root and
 * requires it to exist. unbind() sets the field back to null and throws on a second call.
 */
package com.velmeria.amj.page.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeria.amj.R;

public class StatementListActivity_ViewBinding implements Unbinder {
  private StatementListActivity target;

  public StatementListActivity_ViewBinding(StatementListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatementListActivity_ViewBinding(StatementListActivity target, View source) {
    this.target = target;

    target.lv_statement = Utils.findRequiredViewAsType(source, R.id.lv_statement, "field 'lv_statement'", ListView.class);
  }

  @Override
  public void unbind() {
    StatementListActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_statement = null;
  }
}
