/*
 * Binds the search result activity's views from a root view into its fields, and sends clicks on
 * three views to the activity's onClick through debouncing listeners. unbind clears the fields and
 * those listeners. The one-argument constructor takes the window's decor view as the root, so the
 * content view must already be set when it runs.
 */
package com.velmeria.amj.page.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmeria.amj.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchResultActivity target;

  /**
   * Each of these fields keeps a clickable view so that unbind can remove its listener.
   */
  private View view7f0901bc;

  private View view7f090191;

  private View view7f0901bd;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id isn't under source; the text names the field or method
    // in that error.
    view = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.view_status_bar = view;
    target.et_search_input = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'et_search_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clean, "field 'iv_search_clean' and method 'onClick'");
    target.iv_search_clean = Utils.castView(view, R.id.iv_search_clean, "field 'iv_search_clean'", ImageView.class);
    view7f0901bc = view;
    // The debouncing listener ignores repeat clicks until it is re-enabled on a later main-thread
    // pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_refresh_root = Utils.findRequiredViewAsType(source, R.id.rl_refresh_root, "field 'rl_refresh_root'", SmartRefreshLayout.class);
    target.rv_search_hint = Utils.findRequiredViewAsType(source, R.id.rv_search_hint, "field 'rv_search_hint'", RecyclerView.class);
    target.rv_search_result = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);
    target.ll_search_hint = Utils.findRequiredView(source, R.id.ll_search_hint, "field 'll_search_hint'");
    // iv_finish_activity and iv_search_result have no field in the activity and are bound only for
    // their clicks.
    view = Utils.findRequiredView(source, R.id.iv_finish_activity, "method 'onClick'");
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_result, "method 'onClick'");
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar = null;
    target.et_search_input = null;
    target.iv_search_clean = null;
    target.rl_refresh_root = null;
    target.rv_search_hint = null;
    target.rv_search_result = null;
    target.ll_search_hint = null;

    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
