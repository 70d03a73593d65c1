/*
 * Renders the footer below search results as one tappable text whose wording and action depend on
 * two SearchMoreBean flags. When it is not the last page, a tap loads the next page in the current
 * mode. On the last page of the normal search, it offers deep search. On the last page of deep
 * search, it shows an end notice that does nothing when tapped.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.page.activity.bean.SearchMoreBean;

import java.util.List;

/**
 * 搜索结果底部：加载下一页；综合结果到了最后一页时改为深度搜索
 */
public class VlayoutYSearchMoreAdapter extends BaseRecycleViewAdapter<SearchMoreBean, VlayoutYSearchMoreAdapter.SearchMoreHolder> {

    private OnLoadClickListener mOnLoadClickListener;

    public VlayoutYSearchMoreAdapter(Activity activity, List<SearchMoreBean> dataList) {
        super(activity, dataList);
    }

    public void setOnLoadClickListener(OnLoadClickListener listener) {
        this.mOnLoadClickListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected SearchMoreHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SearchMoreHolder(inflate(R.layout.item_vlayout_search_more, parent));
    }

    @Override
    protected void onBindData(final SearchMoreBean bean, SearchMoreHolder holder, int position, int itemViewType) {
        // The order of checks matters. isLastPage is tested first, so isDepthSearch only chooses
        // between the deep search offer and the end message. For example, isLastPage false with
        // isDepthSearch true still reads "load next page".
        if (!bean.isLastPage) {
            holder.tv_load_more.setText("加载下一页");
        } else if (!bean.isDepthSearch) {
            holder.tv_load_more.setText("没有想要的？试试深度搜索");
        } else {
            holder.tv_load_more.setText("已经是最后一页啦");
        }
        holder.tv_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap has no effect in any state.
                if (mOnLoadClickListener == null) {
                    return;
                }
                // These branches mirror the text chosen above. onLoadNext passes isDepthSearch so
                // the caller keeps paging in the same mode. The last page of deep search matches
                // neither branch, so no call is made.
                if (!bean.isLastPage) {
                    mOnLoadClickListener.onLoadNext(bean.isDepthSearch);
                } else if (!bean.isDepthSearch) {
                    mOnLoadClickListener.onLoadDepth();
                }
            }
        });
    }

    public interface OnLoadClickListener {
        void onLoadNext(boolean isDepth);

        void onLoadDepth();
    }

    public static class SearchMoreHolder extends BaseRecycleViewHolder {
        TextView tv_load_more;

        public SearchMoreHolder(View itemView) {
            super(itemView);
            tv_load_more = $(R.id.tv_load_more);
        }
    }
}
