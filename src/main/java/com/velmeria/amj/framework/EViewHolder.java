/*
 * Row holder for adapters that keeps the row view and caches its child lookups by id. Each new
 * holder stores itself in its view's tag, which is how getInstanceBy and getViewHolder find it
 * again on reuse. Any tag other code had set on that view is replaced.
 */
package com.velmeria.amj.framework;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的 ViewHolder：item 的 view 和 findViewById 的结果，holder 存在 convertView 的 tag 里
 */
public class EViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private EViewHolder(View convertView) {
        mConvertView = convertView;
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 上的 holder，没有时按 layoutId 新建
     */
    public static EViewHolder getInstanceBy(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        // A convertView without an EViewHolder tag is not reused; a fresh row is inflated instead.
        if (convertView != null && convertView.getTag() instanceof EViewHolder) {
            return (EViewHolder) convertView.getTag();
        }
        return getInstanceByNoConvert(context, layoutId, position, convertView, parent);
    }

    /**
     * 不复用，每次都按 layoutId 新建
     */
    public static EViewHolder getInstanceByNoConvert(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        // Inflates against parent with attachToRoot false, so the row gets the parent's layout
        // params and the adapter's container does the adding.
        return new EViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * RecyclerView 的 item：取它 tag 上的 holder，没有时新建
     */
    public static EViewHolder getViewHolder(View itemView) {
        if (itemView.getTag() instanceof EViewHolder) {
            return (EViewHolder) itemView.getTag();
        }
        return new EViewHolder(itemView);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
