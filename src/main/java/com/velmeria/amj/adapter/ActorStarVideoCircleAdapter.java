/*
 * Shows a horizontal row of star cards, each a poster image and a name taken from an
 * AmjDetailBean. The constructor sets up the RecyclerView it is given with a horizontal layout
 * manager. The base adapter then calls onCreateItemViewHolder to inflate rows from
 * item_actor_star_video_circle_line, and onBindData to fill them. Binding picks the poster's
 * placeholder colour from getStarSex.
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

public class ActorStarVideoCircleAdapter extends BaseRecycleViewAdapter<AmjDetailBean, ActorStarVideoCircleAdapter.RecommendActorStarVideoHolder> {

    /**
     * This only sets up the given RecyclerView and does not attach the adapter to it, so the
     * caller still has to do that. Nested scrolling is turned off so the horizontal row takes no
     * part in the scrolling of an enclosing scrolling view.
     */
    public ActorStarVideoCircleAdapter(Context context, RecyclerView recyclerView, List<AmjDetailBean> dataList) {
        super(context, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // No LayoutHelper is supplied, so rows are placed by the LinearLayoutManager set in the
        // constructor.
        return null;
    }

    @Override
    public void onBindData(AmjDetailBean itemData, RecommendActorStarVideoHolder itemHolder, int position, int totalCount) {
        // Placeholder colour depends on the star's sex (1 = blue, otherwise pink)
        if (itemData.getStarSex() == 1) {
            ImageLoader.loadImageWithPlaceholder(mContext, itemData.getStarPoster(), itemHolder.iv_star_poster, R.color.rgb_88_160_245);
        } else {
            ImageLoader.loadImageWithPlaceholder(mContext, itemData.getStarPoster(), itemHolder.iv_star_poster, R.color.rgb_246_108_145);
        }
        itemHolder.tv_star_name.setText(itemData.getStarName());
    }

    @Override
    public RecommendActorStarVideoHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return new RecommendActorStarVideoHolder(inflate(R.layout.item_actor_star_video_circle_line, parent));
    }

    public static class RecommendActorStarVideoHolder extends BaseRecycleViewHolder {

        public ImageView iv_star_poster;
        public TextView tv_star_name;

        /**
         * Both views are found by id once, here, so a reused holder only has its contents
         * rewritten in onBindData.
         */
        public RecommendActorStarVideoHolder(View itemView) {
            super(itemView);
            this.iv_star_poster = (ImageView) $(R.id.iv_star_poster);
            this.tv_star_name = (TextView) $(R.id.tv_star_name);
        }

    }
}
