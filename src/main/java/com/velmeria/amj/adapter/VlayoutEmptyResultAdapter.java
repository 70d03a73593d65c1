/*
 * Shows one empty-result page per placeholder item. An adapter-wide flag decides whether the page
 * content is visible. Taps on the deep search button are forwarded to a registered listener.
 * Changing the flag through setEmptyViewVisible rebinds every row.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.velmeria.amj.R;

import java.util.List;

/**
 * 没有搜索结果：每个占位项显示一个空页面，带"深度搜索"按钮
 */
public class VlayoutEmptyResultAdapter extends BaseRecycleViewAdapter<Object, VlayoutEmptyResultAdapter.EmptyResultHolder> {

    /**
     * One flag shared by every row. It starts false, so the empty page stays hidden until
     * setEmptyViewVisible(true) is called.
     */
    private boolean mEmptyViewVisible;
    private OnSearchDepthClickListener mOnSearchDepthClickListener;

    public VlayoutEmptyResultAdapter(Activity activity, List<Object> dataList) {
        super(activity, dataList);
    }

    public void setEmptyViewVisible(boolean visible) {
        this.mEmptyViewVisible = visible;
        // The flag is read only in onBindData. Without a full rebind, rows already on screen would
        // keep their old visibility.
        notifyDataSetChanged();
    }

    public void setOnSearchDepthClickListener(OnSearchDepthClickListener listener) {
        this.mOnSearchDepthClickListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected EmptyResultHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new EmptyResultHolder(inflate(R.layout.item_vlayout_empty_result, parent));
    }

    @Override
    protected void onBindData(Object bean, EmptyResultHolder holder, int position, int itemViewType) {
        holder.cl_empty_view.setVisibility(mEmptyViewVisible ? View.VISIBLE : View.GONE);
        // A new click listener is set on each bind, so a recycled holder never keeps a stale one.
        holder.tv_search_depth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the button is tapped, not when the row is bound.
                // A listener set after binding still receives the tap, and a null listener makes
                // the tap do nothing.
                if (mOnSearchDepthClickListener != null) {
                    mOnSearchDepthClickListener.onVipRecharge();
                }
            }
        });
    }

    public interface OnSearchDepthClickListener {
        void onVipRecharge();
    }

    public static class EmptyResultHolder extends BaseRecycleViewHolder {
        View cl_empty_view;
        View tv_search_depth;

        public EmptyResultHolder(View itemView) {
            super(itemView);
            cl_empty_view = $(R.id.cl_empty_view);
            tv_search_depth = $(R.id.tv_search_depth);
        }
    }
}
