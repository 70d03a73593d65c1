/*
 * A vlayout section that shows a fixed number of rows, all from one layout and one view type, laid
 * out by the LayoutHelper passed in. The count, layout id and view type are fixed in the
 * constructor. Binding does nothing here, so row contents come from subclasses overriding
 * onBindViewHolder.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.velmeria.amj.application.MjApplication;
import com.velmeria.amj.framework.BaseViewHolder;

public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mCount = -1;
    private int mLayoutId = -1;
    private int mViewTypeItem = -1;

    /**
     * A null context falls back to the application context, so inflation still has a context.
     */
    protected BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        mContext = context;
        mCount = count;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        mViewTypeItem = viewType;
        if (mContext == null) {
            mContext = MjApplication.getContext();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Only the configured view type gets a holder; any other type returns null.
        // getItemViewType always reports that type, so inside this adapter the two match.
        if (viewType == mViewTypeItem) {
            View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new BaseViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    public void setData() {

    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at construction and does not follow any data.
        return mCount;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
