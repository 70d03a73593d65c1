/*
 * Binds article news items like AtrNewsListAdapter, but prefixes each title with "影评：" and
 * inflates item_art_news2. The layout helper is again a u3007u3007. One constant view type covers
 * every position, so one holder type is built for all rows.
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

public class AtrNewsListAdapter2 extends BaseRecycleViewAdapter<AmjArtNewsBean, AtrNewsListAdapter2.AtrNewsListHolder> {

    public AtrNewsListAdapter2(Context context, List<AmjArtNewsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new u3007u3007();
    }

    @Override
    public void onBindData(AmjArtNewsBean itemData, AtrNewsListHolder itemHolder, int position, int totalCount) {
        String title = itemData.getArtName();
        // A title of only whitespace passes the isEmpty check and trims to "", so the row then
        // shows the prefix alone.
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
        }
        // The title is trimmed before the prefix is added, so the prefix and the title text meet
        // with no space between them. A missing title shows the prefix alone.
        itemHolder.tv_news_title.setText("影评：" + (title == null ? "" : title));
        String sub = itemData.getArtBlurb();
        // The blurb is trimmed the same way but gets no prefix, and a null blurb goes to setText
        // unchanged.
        if (!TextUtils.isEmpty(sub)) {
            sub = sub.trim();
        }
        itemHolder.tv_news_sub.setText(sub);
        ImageLoader.loadImageWithRadius(mContext, itemData.getArtPic(), itemHolder.iv_news_thumb, 12);
    }

    @Override
    public AtrNewsListHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return new AtrNewsListHolder(inflate(R.layout.item_art_news2, parent));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns this one value, which differs from the 203 used by
        // AtrNewsListAdapter and the 205 used by AtrNewsListAdapter3.
        return 204;
    }

    /**
     * Holds the same three views as AtrNewsListAdapter, found by id in item_art_news2.
     */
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
