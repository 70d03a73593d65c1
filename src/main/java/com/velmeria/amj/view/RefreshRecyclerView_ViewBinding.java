/*
 * ButterKnife view binding for RefreshRecyclerView: the constructor looks up five header views by
 * id in a source view and stores them in the target's fields, and unbind sets those fields to
 * null.
 */
package com.velmeria.amj.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeria.amj.R;

public class RefreshRecyclerView_ViewBinding implements Unbinder {
    private RefreshRecyclerView target;

    public RefreshRecyclerView_ViewBinding(RefreshRecyclerView target) {
        // Uses the target itself as the view to search, so the ids must be found within its own
        // hierarchy.
        this(target, target);
    }

    public RefreshRecyclerView_ViewBinding(RefreshRecyclerView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the exception
        // message names the field.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.defaultHeader = Utils.findRequiredViewAsType(source, R.id.default_header, "field 'defaultHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RefreshRecyclerView target = this.target;
        // A second unbind throws, because the target reference is cleared before the fields are
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrow = null;
        target.pb = null;
        target.tvState = null;
        target.tvTime = null;
        target.defaultHeader = null;
    }
}
