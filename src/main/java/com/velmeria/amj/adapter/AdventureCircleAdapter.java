/*
 * Shows a horizontal row of titles, each a poster and a name shortened before its first "第". The
 * constructor sets up the given RecyclerView for horizontal scrolling. onBindData picks a
 * placeholder colour by night mode, shortens the name, and shows or hides the label according to
 * UserModel.showComicHome. Rows reuse the same layout as ActorStarVideoCircleAdapter.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.beauty.drama.R;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewHolder;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.global.ErrorReporter;
import com.velmeria.amj.tzyCommon.utils.ImageLoader;
import com.velmeria.amj.tzyCommon.utils.ThemeUtils;

import java.util.List;

public class AdventureCircleAdapter extends BaseRecycleViewAdapter<AmjDetailBean, AdventureCircleAdapter.RecommendActorStarVideoHolder> {

    public AdventureCircleAdapter(Context context, RecyclerView recyclerView, List<AmjDetailBean> dataList) {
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
        // The placeholder colour follows ThemeUtils.isNightMode, not the star's sex as in
        // ActorStarVideoCircleAdapter, and the poster comes from getPosterImageUrlOpt.
        if (ThemeUtils.isNightMode()) {
            ImageLoader.loadImageWithPlaceholder(mContext, itemData.getPosterImageUrlOpt(), itemHolder.iv_star_poster, R.color.rgb_88_160_245);
        } else {
            ImageLoader.loadImageWithPlaceholder(mContext, itemData.getPosterImageUrlOpt(), itemHolder.iv_star_poster, R.color.rgb_246_108_145);
        }
        String name = itemData.getName();
        try {
            // Cut the title off at the first "第" (episode/chapter part)
            if (!TextUtils.isEmpty(name)) {
                if (name.contains("第")) {
                    // The substring runs from the first "第" to the end, so it can occur only once
                    // in name and replace() acts as a cut. For example, "ABC第3集" gives "ABC", and
                    // a name starting with "第" becomes empty.
                    String replace = name.substring(name.indexOf("第"));
                    name = name.replace(replace, "");
                }
            }
        } catch (Exception e) {
            // A failure is only reported: binding goes on and shows name as it stood before the
            // failing step.
            ErrorReporter.reportError(e);
        }
        // Visibility is set on every bind, so a recycled holder never keeps its previous item's
        // state. The text is still set when the label is hidden.
        itemHolder.tv_star_name.setVisibility(UserModel.getInstance().showComicHome() ? View.GONE : View.VISIBLE);
        itemHolder.tv_star_name.setText(name);
    }

    @Override
    public RecommendActorStarVideoHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return new RecommendActorStarVideoHolder(inflate(R.layout.item_actor_star_video_circle_line, parent));
    }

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
