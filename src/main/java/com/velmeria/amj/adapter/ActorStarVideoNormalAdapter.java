/*
 * Shows a horizontal row of star cards like ActorStarVideoCircleAdapter, but inflates
 * item_actor_star_video_normal_line and loads posters with no placeholder colour. The constructor
 * prepares the given RecyclerView, then the base adapter drives onCreateItemViewHolder and
 * onBindData for each AmjDetailBean.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.beauty.drama.R;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewHolder;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.utils.ImageLoader;

import java.util.List;

public class ActorStarVideoNormalAdapter extends BaseRecycleViewAdapter<AmjDetailBean, ActorStarVideoNormalAdapter.RecommendActorStarVideoHolder> {

    /**
     * The adapter is not set on recyclerView here, so the caller does that after construction. The
     * manager scrolls horizontally and is not reversed, so the first list item sits at the start
     * edge.
     */
    public ActorStarVideoNormalAdapter(Context context, RecyclerView recyclerView, List<AmjDetailBean> dataList) {
        super(context, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    @Override
    public void onBindData(AmjDetailBean itemData, RecommendActorStarVideoHolder itemHolder, int position, int totalCount) {
        // The star's sex plays no part here: every poster goes through plain loadImage, unlike the
        // circle variant.
        ImageLoader.loadImage(mContext, itemData.getStarPoster(), itemHolder.iv_star_poster);
        itemHolder.tv_star_name.setText(itemData.getStarName());
    }

    @Override
    public RecommendActorStarVideoHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return new RecommendActorStarVideoHolder(inflate(R.layout.item_actor_star_video_normal_line, parent));
    }

    /**
     * Holds the two views found by id in the inflated row, so binding does not search the view
     * tree again.
     */
    public static class RecommendActorStarVideoHolder extends BaseRecycleViewHolder {

        public ImageView iv_star_poster;
        public TextView tv_star_name;

        public RecommendActorStarVideoHolder(View itemView) {
            super(itemView);
            this.iv_star_poster = (ImageView) $(R.id.iv_star_poster);
            this.tv_star_name = (TextView) $(R.id.tv_star_name);
        }

    }
}
