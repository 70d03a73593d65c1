/*
 * Gives the first and last items of a RecyclerView edge offsets taken from firstAndlastRect, and
 * every other item the offsets in space. The last item mirrors the first: it has no left gap, and
 * its right gap equals firstAndlastRect.left.
 */
package com.velmeria.amj.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final Rect space;
    private final Rect firstAndlastRect;

    public SpacesItemDecoration(Rect space, Rect firstAndlastRect) {
        this.space = space;
        this.firstAndlastRect = firstAndlastRect;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position, and requires that an adapter is set on parent.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int itemCount = parent.getAdapter().getItemCount();
        // With a single item, position 0 is also the last one, and this first-item branch wins.
        // Example: firstAndlastRect.left=16 gives the first item left=16 and the last item left=0,
        // right=16.
        if (position == 0) {
            //第一个
            setOutRect(outRect, firstAndlastRect);
        } else if (position == itemCount - 1) {
            //最后一个
            outRect.left = 0;
            outRect.right = firstAndlastRect.left;
            outRect.bottom = firstAndlastRect.bottom;
            outRect.top = firstAndlastRect.top;
        } else {
            //中间
            setOutRect(outRect, space);
        }
    }

    /**
     * Copies all four sides from the given rect into outRect.
     */
    private void setOutRect(Rect outRect, Rect space) {
        outRect.left = space.left;
        outRect.right = space.right;
        outRect.bottom = space.bottom;
        outRect.top = space.top;
    }
}
