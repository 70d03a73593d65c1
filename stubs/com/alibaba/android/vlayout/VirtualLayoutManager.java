// Stand-in for the vlayout library (com.alibaba.android.vlayout): the layout manager of a DelegateAdapter list.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A vertical grid whose span count is the least common multiple of the column counts of the
 * {@link com.alibaba.android.vlayout.layout.GridLayoutHelper} sections of its {@link DelegateAdapter}: a grid
 * section's item takes its share of a row, any other item takes a whole row. Two grid sections that follow each
 * other directly may share a row (vlayout would start the second on a new row).
 */
public class VirtualLayoutManager extends GridLayoutManager {
    private DelegateAdapter mDelegateAdapter;

    public VirtualLayoutManager(Context context) {
        super(context, 1, VERTICAL, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mDelegateAdapter == null) {
                    return getSpanCount();
                }
                return mDelegateAdapter.getSpanSize(position, getSpanCount());
            }
        });
    }

    /**
     * Called by the DelegateAdapter whenever its sections are set.
     */
    void setDelegateAdapter(DelegateAdapter delegateAdapter, int spanCount) {
        mDelegateAdapter = delegateAdapter;
        setSpanCount(spanCount < 1 ? 1 : spanCount);
        requestLayout();
    }
}
