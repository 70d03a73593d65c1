/*
 * Shows the pages of a comic chapter, one ChapterPicsBean per row, each as a PhotoView with a page
 * counter. Pages load through ImageLoader.loadComicPage. No LayoutHelper is supplied, so placement
 * depends on whatever layout manager the caller puts on the list.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.beauty.drama.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.velmeria.amj.bean.ChapterPicsBean;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewHolder;
import com.velmeria.amj.tzyCommon.utils.ImageLoader;

import java.util.List;

public class EpisodeComicReaderAdapter extends BaseRecycleViewAdapter<ChapterPicsBean, EpisodeComicReaderAdapter.EpisodeComicReaderHolder> {

    public EpisodeComicReaderAdapter(Context context, List<ChapterPicsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    @Override
    public void onBindData(ChapterPicsBean itemData, EpisodeComicReaderHolder itemHolder, int position, int totalCount) {
        ImageLoader.loadComicPage(mContext, itemData.getPicURL(), itemHolder.pv_episode_comic);
        // The counter is one-based and uses the full list size rather than totalCount. For 12
        // pages, position 0 shows "1/12" and the last shows "12/12".
        itemHolder.tv_comic_index.setText((position + 1) + "/" + mDataList.size());
    }

    @Override
    public EpisodeComicReaderHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return new EpisodeComicReaderHolder(inflate(R.layout.item_episode_comic, parent));
    }

    /**
     * Holds the page image and the counter view found by id in item_episode_comic.
     */
    public static class EpisodeComicReaderHolder extends BaseRecycleViewHolder {

        public PhotoView pv_episode_comic;
        public TextView tv_comic_index;

        public EpisodeComicReaderHolder(View itemView) {
            super(itemView);
            this.pv_episode_comic = (PhotoView) $(R.id.pv_episode_comic);
            this.tv_comic_index = (TextView) $(R.id.tv_comic_index);
        }
    }
}
