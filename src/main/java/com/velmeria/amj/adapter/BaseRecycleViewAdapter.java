/*
 * A base vlayout adapter over a list of beans, with an optional header and footer row that are
 * switched on by giving a nonzero layout id. Header, footer and data rows share one position
 * scheme that getItemCount, getItemViewType and getRealPosition all follow: the header sits at 0
 * and the footer after the last bean. onCreateViewHolder inflates the header and footer itself and
 * hands normal rows to the subclass's onCreateItemViewHolder. onBindViewHolder passes each bean to
 * onBindData and attaches the click listeners. The header and footer ids change counts without
 * notifying, so they should be set before the adapter is shown.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * recycleView基类适配器
 *
 */

public abstract class BaseRecycleViewAdapter<T, D extends BaseRecycleViewHolder> extends DelegateAdapter.Adapter<D> {
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * These are the values getItemViewType returns; only ITEM_NORMAL rows reach the subclass's
     * onCreateItemViewHolder.
     */
    public static final int ITEM_HEADER = 1;
    public static final int ITEM_NORMAL = 2;
    public static final int ITEM_FOOTER = 3;

    protected Context mContext;
    /**
     * getItemCount and getItemViewType read its size directly, so it must not be null while the
     * adapter is shown. setDataListAndRefresh puts an empty list in place of null.
     */
    protected List<T> mDataList;

    public BaseRecycleViewAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.mDataList = dataList;

    }

    /**
     * 重新设置数据
     */
    public void setDataList(List<T> dataList) {
        // isEmpty only tests for null, so an empty list is accepted here.
        if (isEmpty(dataList)) {
            throw new IllegalArgumentException("集合需要被赋值!");
        }
        this.mDataList = dataList;
        notifyDataSetChanged();
    }



    /**
     * 重新设置数据并刷新,为空时使用空集合
     */
    public void setDataListAndRefresh(List<T> dataList) {
        try {
            // Replacing null with a new list lets refreshData's check pass; any exception is
            // recorded rather than thrown.
            mDataList = isEmpty(dataList) ? new ArrayList<T>() : dataList;
            refreshData();
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }

    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (isEmpty(mDataList)) {
            throw new IllegalArgumentException("集合需要被赋值!");
        }
        notifyDataSetChanged();
    }

    /**
     * 清空所有数据并刷新
     */
    public void clearData() {
        if (mDataList != null) {
            // This clears the list passed in by the caller, because the adapter holds it by
            // reference.
            mDataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with both header and footer and 3 beans: there are 5 rows, position 0 is the
        // header, 1 to 3 are beans and 4 (size plus 1) is the footer. With a footer alone, the
        // footer sits at position 3.
        if (mHeaderViewLayout != 0 && position == 0) {
            return ITEM_HEADER;
        }
        if (mHeaderViewLayout == 0 && mFooterViewLayout != 0 && position == mDataList.size()) {
            return ITEM_FOOTER;
        }
        if (mHeaderViewLayout != 0 && mFooterViewLayout != 0 && position == (mDataList.size() + 1)) {
            return ITEM_FOOTER;
        }
        return ITEM_NORMAL;
    }


    /**
     * header被点击监听
     */
    public interface OnHeaderViewClickListener {
        public void onItemClick(View view, int position, int itemViewType);
    }

    /**
     * item被点击监听
     */
    public interface OnItemClickListener<T, D> {
        public void onItemClick(T bean, D holder, int position, int itemViewType);
    }

    /**
     * footer被点击监听
     */
    public interface OnFooterViewClickListener {
        public void onItemClick(View view, int position, int itemViewType);
    }

    private OnHeaderViewClickListener mHeaderClickListener;//header监听
    private OnItemClickListener<T, D> mItemClickListener;//item监听
    private OnFooterViewClickListener mFooterClickListener;//footer监听

    /**
     * 设置header监听
     */
    public void setOnHeaderClickListener(OnHeaderViewClickListener listener) {
        this.mHeaderClickListener = listener;
    }

    /**
     * 设置item监听
     */
    public void setOnItemClickListener(OnItemClickListener<T, D> listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置footer监听
     */
    public void setOnFooterClickListener(OnFooterViewClickListener listener) {
        this.mFooterClickListener = listener;
    }

    /**
     * 头布局
     */
    private View mHeaderView;
    /**
     * A value of zero means no header row.
     */
    private int mHeaderViewLayout;

    //尾布局
    private View mFooterView;
    private int mFooterViewLayout;

    /**
     * 获取header
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 设置header布局
     */
    public void setHeaderView(int id) {
        mHeaderViewLayout = id;
    }

    /**
     * 获取footer
     */
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 设置footer布局
     */
    public void setFooterView(int id) {
        mFooterViewLayout = id;
    }

    /**
     * 获取资源
     */
    public Resources getResources() {
        return BaseUtils.getContext().getResources();
    }

    /**
     * 获取颜色资源
     */
    public int getResourcesColor(int color) {
        return BaseUtils.getContext().getResources().getColor(color);
    }

    /**
     * 获取真实的下标
     */
    protected int getRealPosition(int position) {
        // With a header, adapter position 1 maps to data index 0; the header's own position 0 maps
        // to -1, which is never used to read the list.
        if (mHeaderViewLayout != 0) {
            return position - 1;
        } else {
            return position;
        }
    }


    @Override
    public D onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_HEADER) {
            // Only the most recently inflated header view is kept, and getHeaderView returns it.
            mHeaderView = inflate(mHeaderViewLayout, parent);
            return (D) new BaseRecycleViewHolder(mHeaderView);
        } else if (viewType == ITEM_FOOTER) {
            mFooterView = inflate(mFooterViewLayout, parent);
            return (D) new BaseRecycleViewHolder(mFooterView);
        }

        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * 初始化header数据
     */
    protected void initHeaderViewData(View headerView) {
        if (!isEmpty(mHeaderViewInitCallBack)) {
            mHeaderViewInitCallBack.initHeaderView(headerView);
        }

    }

    /**
     * 初始化footer数据
     */
    protected void initFooterViewData(View footerView) {
        if (!isEmpty(mFooterViewInitCallBack)) {
            mFooterViewInitCallBack.initFooterView(footerView);
        }

    }

    @Override
    public void onBindViewHolder(final D holder, int position) {
        if (holder == null) {
            return;
        }
        try {
            // With no data the method returns before anything is bound, so the header and footer
            // init callbacks also don't run while the list is empty.
            if (mDataList == null || mDataList.isEmpty()) {
                log(this.getClass().getSimpleName());
                return;
            }

            final int itemViewType = getItemViewType(position);
            final int realPosition = getRealPosition(position);
            // header和footer没有对应的数据
            final T bean = (itemViewType != ITEM_HEADER && itemViewType != ITEM_FOOTER)
                    ? mDataList.get(realPosition) : null;

            // Subclasses are not called for null beans or for header and footer rows.
            if (bean != null && itemViewType != ITEM_HEADER && itemViewType != ITEM_FOOTER) {
                onBindData(bean, holder, realPosition, itemViewType);
            }

            if (itemViewType == ITEM_HEADER) {
                // The init callback gets the stored header view, which is the last one inflated.
                initHeaderViewData(mHeaderView);
                if (mHeaderClickListener != null) {
                    mHeaderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isEmpty(mHeaderClickListener)) {
                                mHeaderClickListener.onItemClick(holder.itemView, realPosition, itemViewType);
                            }
                        }
                    });
                }
            } else if (itemViewType == ITEM_FOOTER) {
                initFooterViewData(mFooterView);
                if (mFooterClickListener != null) {
                    mFooterView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isEmpty(mFooterClickListener)) {
                                mFooterClickListener.onItemClick(holder.itemView, realPosition, itemViewType);
                            }
                        }
                    });
                }
            } else {
                if (mItemClickListener != null) {
                    // getParentView is the row's root view, so the whole row takes the click.
                    holder.getParentView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bean's index is looked up at click time, since rows may have
                            // shifted since binding; a bean no longer in the list reports nothing.
                            int current = mDataList != null ? mDataList.indexOf(bean) : -1;
                            if (bean != null && mItemClickListener != null
                                    && current >= 0) {
                                mItemClickListener.onItemClick(bean, holder, current, itemViewType);
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            // A failure while binding is recorded and the row is left as it is, instead of
            // crashing the list.
            RecordBugEngine.recordBug(e);
        }
    }

    /**
     * 子类实现绑定item数据
     */
    protected abstract void onBindData(T bean, D holder, int position, int itemViewType);

    /**
     * 子类实现创建普通viewHolder
     */
    protected abstract D onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // The count is the bean count plus one for each header or footer that is set; for example,
        // 3 beans with a footer only gives 4.
        if (mHeaderViewLayout != 0 && mFooterViewLayout != 0) {
            return mDataList.size() + 2;
        } else if (mHeaderViewLayout == 0 && mFooterViewLayout == 0) {
            return mDataList.size();
        }
        return mDataList.size() + 1;
    }

    @Override
    public void onViewAttachedToWindow(D holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid, the row at layout position 0 (the header when one is set) is made
        // to span every column.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * 打印日志
     */
    protected void log(String log) {
        LogUtils.e(TAG, log);
    }

    /**
     * 加载布局
     */
    protected View inflate(int layoutId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * 添加一条数据
     */
    public void addItemData(int position, T bean) {
        // List.add shifts later beans down; an index outside 0 to size throws.
        mDataList.add(position, bean);
        // With a header layout set, the adapter position is the data index plus one, as in
        // getRealPosition. For example, index 2 is notified as 3.
        int formatPos = mHeaderViewLayout != 0 ? position + 1 : position;
        // With a header layout set, the adapter position is the data index plus one, as in
        // getRealPosition. For example, index 2 is notified as 3.
        notifyItemInserted(formatPos);
    }

    /**
     * 往最后添加一条数据，默认不需要算上footer的位置
     */
    public void addItemData(T bean) {
        mDataList.add(bean);
        // Example: after the add the size is 4, so position 3 is notified without a header and 4
        // with one; the footer stays after it.
        int formatPos = mHeaderViewLayout == 0 ? (mDataList.size() - 1) : mDataList.size();
        notifyItemInserted(formatPos);
    }

    /**
     * Called each time the header or footer row is bound, not only when it is inflated.
     */
    private HeaderViewInitCallBack mHeaderViewInitCallBack;
    private FooterViewInitCallBack mFooterViewInitCallBack;

    /**
     * 设置header布局初始化监听
     */
    public void setHeaderViewInitCallBack(HeaderViewInitCallBack callBack) {
        this.mHeaderViewInitCallBack = callBack;
    }

    /**
     * 设置footer布局初始化监听
     */
    public void setFooterViewInitCallBack(FooterViewInitCallBack callBack) {
        this.mFooterViewInitCallBack = callBack;
    }

    /**
     * 回调初始化header监听
     */
    public interface HeaderViewInitCallBack {
        public void initHeaderView(View headerView);
    }

    /**
     * 回调初始化footer监听
     */
    public interface FooterViewInitCallBack {
        public void initFooterView(View footerView);
    }

    /**
     * 判断对象是否为空，为空true，否则false
     *
     * @param object 传入的对象
     */
    protected boolean isEmpty(Object object) {
        // Only null counts as empty; a list with no elements returns false.
        return object == null;
    }

}
