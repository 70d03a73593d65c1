/*
 * Lists the episode numbers of one play route in a vertical list and styles the episode whose bean
 * reports isChoose. Selection lives only in the beans, so the caller changes isChoose and rebinds
 * to move the highlight.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.page.fragment.bean.MediaEpisodesBean;

import java.util.List;

/**
 * 一条播放线路的选集，选中的一集高亮
 */
public class MovieEpisodeAdapter extends BaseRecycleViewAdapter<MediaEpisodesBean, MovieEpisodeAdapter.MovieEpisodeHolder> {

    public MovieEpisodeAdapter(Context context, List<MediaEpisodesBean> dataList) {
        super(context, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected void onBindData(MediaEpisodesBean bean, MovieEpisodeHolder holder, int position, int itemViewType) {
        holder.tv_episode_num.setText(bean.getEpisodeNum());
        // Both branches set the text colour and the background. Holders are recycled, so styling
        // only the chosen case would leave the previous row's highlight on other episodes.
        if (bean.isChoose()) {
            holder.tv_episode_num.setTextColor(getResourcesColor(R.color.rgb_36_165_255));
            holder.tv_episode_num.setBackgroundResource(R.drawable.bg_text_blue_stroke);
        } else {
            holder.tv_episode_num.setTextColor(getResourcesColor(R.color.rgb_99_104_106));
            holder.tv_episode_num.setBackgroundResource(R.color.detail_episode_normal_bg);
        }
    }

    @Override
    protected MovieEpisodeHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MovieEpisodeHolder(inflate(R.layout.item_movie_episode, parent));
    }

    public static class MovieEpisodeHolder extends BaseRecycleViewHolder {

        TextView tv_episode_num;

        MovieEpisodeHolder(View itemView) {
            super(itemView);
            tv_episode_num = $(R.id.tv_episode_num);
        }
    }
}
