/*
 * A GridLayoutManager that passes every constructor argument straight through and always refuses
 * vertical scrolling. The enclosing scroll container therefore handles all vertical movement.
 */
package com.velmeria.amj.application;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动布局中的网格，随内容撑开，不自己滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false regardless of content means the grid never consumes vertical scroll
        // gestures.
        return false;
    }
}
