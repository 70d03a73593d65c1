/*
 * Binds article news items into rows inflated from item_art_news, each with a trimmed title, a
 * trimmed blurb and a thumbnail with rounded corners. The layout helper comes from u3007u3007.
 * Every position reports the same view type, so onCreateItemViewHolder never needs to check
 * itemViewType.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.u3007u3007;
import com.beauty.drama.R;
import com.velmeria.amj.bean.AmjArtNewsBean;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewHolder;
import com.velmeria.amj.tzyCommon.utils.ImageLoader;

import java.util.List;

public class AtrNewsListAdapter extends BaseRecycleViewAdapter<AmjArtNewsBean, AtrNewsListAdapter.AtrNewsListHolder> {

    public AtrNewsListAdapter(Context context, List<AmjArtNewsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new u3007u3007();
    }

    @Override
    public void onBindData(AmjArtNewsBean itemData, AtrNewsListHolder itemHolder, int position, int totalCount) {
        String title = itemData.getArtName();
        // Only non-empty text is trimmed. A null title or blurb is passed to setText as it is, and
        // a title of only spaces ends up empty.
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
        }
        itemHolder.tv_news_title.setText(title);
        String sub = itemData.getArtBlurb();
        if (!TextUtils.isEmpty(sub)) {
            sub = sub.trim();
        }
        itemHolder.tv_news_sub.setText(sub);
        // Thumbnails load through loadImageWithRadius with a radius of 12, the same value the
        // other two news adapters use.
        ImageLoader.loadImageWithRadius(mContext, itemData.getArtPic(), itemHolder.iv_news_thumb, 12);
    }

    @Override
    public AtrNewsListHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return new AtrNewsListHolder(inflate(R.layout.item_art_news, parent));
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant is returned for every position. The other news adapters use 204 and
        // 205, so each returns a value of its own.
        return 203;
    }

    public static class AtrNewsListHolder extends BaseRecycleViewHolder {
        public TextView tv_news_title;
        public TextView tv_news_sub;
        public ImageView iv_news_thumb;

        public AtrNewsListHolder(View itemView) {
            super(itemView);
            this.tv_news_title = (TextView) $(R.id.tv_news_title);
            this.tv_news_sub = (TextView) $(R.id.tv_news_sub);
            this.iv_news_thumb = (ImageView) $(R.id.iv_news_thumb);
        }
    }
}
