/*
 * Stacks rows vertically, where each item is a whole List of AmjDetailBean that shows as its own
 * horizontal RecyclerView. Every bind creates a fresh layout manager and a fresh GDT_FeedAdAdapter
 * over that row's list.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.GDT_FeedAdAdapter;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;

import java.util.List;

/**
 * 冒险奇事：每个内层列表一行横向海报，点击打开详情
 */
public class VlayoutAdventureLineAdapter extends BaseRecycleViewAdapter<List<AmjDetailBean>, VlayoutAdventureLineAdapter.AdventureLineHolder> {

    public VlayoutAdventureLineAdapter(Activity activity, List<List<AmjDetailBean>> dataList) {
        super(activity, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected AdventureLineHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new AdventureLineHolder(inflate(R.layout.item_vlayout_adventure_line, parent));
    }

    @Override
    protected void onBindData(List<AmjDetailBean> bean, AdventureLineHolder holder, int position, int itemViewType) {
        // A new horizontal LinearLayoutManager and a new adapter are set on every bind, so a
        // recycled row never shows another row's posters. Its inner scroll state starts over
        // whenever the row rebinds.
        holder.rv_adventure_line.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        holder.rv_adventure_line.setAdapter(new GDT_FeedAdAdapter(mContext, bean, 1, true, true));
    }

    public static class AdventureLineHolder extends BaseRecycleViewHolder {
        RecyclerView rv_adventure_line;

        public AdventureLineHolder(View itemView) {
            super(itemView);
            rv_adventure_line = $(R.id.rv_adventure_line);
        }
    }
}
