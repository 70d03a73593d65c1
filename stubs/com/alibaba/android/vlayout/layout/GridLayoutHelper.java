// Stand-in for the vlayout library (com.alibaba.android.vlayout): a section laid out in a fixed number of columns.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * The span count is honoured by {@link com.alibaba.android.vlayout.VirtualLayoutManager}; the gaps, the background
 * colour and auto-expand are kept but not drawn.
 */
public class GridLayoutHelper extends LayoutHelper {
    private int mSpanCount;
    private int mItemCount;
    private int mVGap;
    private int mHGap;
    private int mBgColor;
    private boolean mAutoExpand = true;

    public GridLayoutHelper(int spanCount, int itemCount, int vGap, int hGap) {
        mSpanCount = spanCount < 1 ? 1 : spanCount;
        mItemCount = itemCount;
        mVGap = vGap;
        mHGap = hGap;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }
}
