/*
 * Shows only article thumbnails, in rows from item_art_news3 whose image heights vary by position.
 * The layout helper is an Oo built with the arguments 2 and 1. onBindData resizes each thumbnail
 * before loading its image into it.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.Oo;
import com.beauty.drama.R;
import com.velmeria.amj.bean.AmjArtNewsBean;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewHolder;
import com.velmeria.amj.tzyCommon.utils.DeviceUtils;
import com.velmeria.amj.tzyCommon.utils.ImageLoader;

import java.util.List;

public class AtrNewsListAdapter3 extends BaseRecycleViewAdapter<AmjArtNewsBean, AtrNewsListAdapter3.AtrNewsListHolder> {

    public AtrNewsListAdapter3(Context context, List<AmjArtNewsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new Oo(2, 1);
    }

    @Override
    public void onBindData(AmjArtNewsBean itemData, AtrNewsListHolder itemHolder, int position, int totalCount) {
        // Vary thumbnail heights by position for a staggered look
        int height = 200;
        // Even positions get 100, odd multiples of 3 get 300, and the rest get 200. So position 0
        // gives 100, 1 gives 200, 3 gives 300, 4 gives 100 and 9 gives 300. The values are dp,
        // turned into pixels by dp2pxGlobal.
        if (position % 2 == 0) {
            height = 100;
        } else if (position % 3 == 0) {
            height = 300;
        }
        itemHolder.iv_news_thumb.getLayoutParams().height = DeviceUtils.dp2pxGlobal(height);
        // The height is set on every bind and a new layout is requested, so a recycled holder
        // drops the height of its previous position.
        itemHolder.iv_news_thumb.requestLayout();
        ImageLoader.loadImageWithRadius(mContext, itemData.getArtPic(), itemHolder.iv_news_thumb, 12);
    }

    @Override
    public AtrNewsListHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return new AtrNewsListHolder(inflate(R.layout.item_art_news3, parent));
    }

    @Override
    public int getItemViewType(int position) {
        return 205;
    }

    public static class AtrNewsListHolder extends BaseRecycleViewHolder {
        public ImageView iv_news_thumb;

        public AtrNewsListHolder(View itemView) {
            super(itemView);
            this.iv_news_thumb = (ImageView) $(R.id.iv_news_thumb);
        }
    }
}
