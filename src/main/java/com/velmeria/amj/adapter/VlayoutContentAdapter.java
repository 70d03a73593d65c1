/*
 * Binds AmjDetailBean items into a vlayout grid whose column count is fixed at construction.
 * Subclasses change only the item layout, through getItemLayoutId. Each bind loads the poster
 * through ImageLoadUtils, hides the score badge when there is no real score, and maps status to a
 * finished or unfinished label.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.utils.ImageLoadUtils;

import java.util.List;

/**
 * 影片海报网格：海报、评分、更新状态、名称、一句话简介
 */
public class VlayoutContentAdapter extends BaseRecycleViewAdapter<AmjDetailBean, VlayoutContentAdapter.ContentHolder> {

    /**
     * Taken once in the constructor. It is read by onCreateLayoutHelper for both of the first two
     * GridLayoutHelper arguments.
     */
    private final int mColumns;

    public VlayoutContentAdapter(Activity activity, List<AmjDetailBean> dataList, int columns) {
        super(activity, dataList);
        this.mColumns = columns;
    }

    /**
     * 子类换item布局，view id 相同
     */
    protected int getItemLayoutId() {
        return R.layout.item_vlayout_content;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Gaps of 10 are set in both directions. With autoExpand off, a short last row keeps
        // normal cell width: 3 columns and 7 items leave the seventh item one column wide instead
        // of stretched across the row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(mColumns, mColumns, 10, 10);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    protected ContentHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The layout id comes from the overridable getItemLayoutId, which is how
        // VlayoutContent2Adapter and VlayoutContent3Adapter change the look.
        return new ContentHolder(inflate(getItemLayoutId(), parent));
    }

    @Override
    protected void onBindData(AmjDetailBean bean, ContentHolder holder, int position, int itemViewType) {
        ImageLoadUtils.imageLoad2GlideWithAnim(mContext, bean.getPosterImageUrl(), holder.iv_poster_photo);
        String movieMark = bean.getMovieMark();
        // An empty, null, "0" or "0.0" score counts as none and hides the badge. Any other string,
        // such as "8.5", is shown as it is. Both branches set visibility because holders are
        // recycled.
        if (TextUtils.isEmpty(movieMark) || TextUtils.equals(movieMark, "0") || TextUtils.equals(movieMark, "0.0")) {
            holder.tv_movie_mark.setVisibility(View.GONE);
        } else {
            holder.tv_movie_mark.setVisibility(View.VISIBLE);
            holder.tv_movie_mark.setText(movieMark);
        }
        // Only status 0 reads as unfinished. Every other value, including unexpected codes, shows
        // as finished.
        holder.tv_movie_episode.setText(bean.getStatus() == 0 ? "未完结" : "已完结");
        holder.tv_movie_title.setText(bean.getName());
        holder.tv_movie_desc.setText(bean.getAword());
    }

    public static class ContentHolder extends BaseRecycleViewHolder {
        ImageView iv_poster_photo;
        TextView tv_movie_mark;
        TextView tv_movie_episode;
        TextView tv_movie_title;
        TextView tv_movie_desc;

        public ContentHolder(View itemView) {
            super(itemView);
            iv_poster_photo = $(R.id.iv_poster_photo);
            tv_movie_mark = $(R.id.tv_movie_mark);
            tv_movie_episode = $(R.id.tv_movie_episode);
            tv_movie_title = $(R.id.tv_movie_title);
            tv_movie_desc = $(R.id.tv_movie_desc);
        }
    }
}
