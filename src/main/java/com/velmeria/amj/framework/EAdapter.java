package com.velmeria.amj.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Mutators change mList under mLock and then notify on the calling thread. Only the list change
 * itself is guarded.
 */
public abstract class EAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    private final Object mLock = new Object();
    private boolean mNotifyOnChange = true;
    private boolean mIsNoConvert = false;
    /**
     * item所使用的layout id
     */
    private int itemLayoutID;
    protected Context mContext;
    private EViewHolder holder;

    public EAdapter(List<T> mList, Context context, int itemLayoutID) {
        this.mList = mList;
        // A null list becomes an empty one, so add, insert and the other mutators start with a
        // list.
        if (mList == null){
            this.mList = new ArrayList<T>();
        }
        mContext = context;
        this.itemLayoutID = itemLayoutID;
    }

    public void add(T item) {
        synchronized (mLock) {
            mList.add(item);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void set(List<T> lists) {
        synchronized (mLock) {
            // This replaces the list reference rather than copying it. getCount treats a null list
            // as empty (0 rows).
            mList = lists;
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void set(int position,T t){
        synchronized (mLock) {
            mList.set(position,t);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (mLock) {
            mList.addAll(collection);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            mList.add(index, object);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void remove(T object) {
        synchronized (mLock) {
            mList.remove(object);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        synchronized (mLock) {
            mList.clear();
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        synchronized (mLock) {
            Collections.sort(mList, comparator);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Every notify sets the flag back to true, including the automatic ones. A false from
        // setNotifyOnChange therefore lasts only until the next notify.
        mNotifyOnChange = true;
    }

    /**
     * Control whether methods that change the list ({@link #add},
     * {@link #insert}, {@link #remove}, {@link #clear}) automatically call
     * {@link #notifyDataSetChanged}.  If set to false, caller must
     * manually call notifyDataSetChanged() to have the changes
     * reflected in the attached view.
     * 设置为true，add,insert, remove, clear 会调用notifyDataChanged 刷新界面
     * The default is true, and calling notifyDataSetChanged()
     * resets the flag to true.
     *
     * @param notifyOnChange if true, modifications to the list will
     *                       automatically call {@link
     *                       #notifyDataSetChanged}
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    /**
     * 更改item所使用的布局
     */
    public void changeItemLayoutID(int itemLayoutID) {
        this.itemLayoutID = itemLayoutID;
    }

    public int getCurrentItemLayoutID(){
        return itemLayoutID;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // A null comes back when position is not less than the count. Any other position goes
        // straight to List.get.
        if (getCount() <= position) return null;
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift whenever items are inserted, removed or sorted.
        return position;
    }

    public abstract void setView(EViewHolder holder, T t, int position, View view, ViewGroup parent);

    /**
     * When true, getView builds its holder through getInstanceByNoConvert instead of
     * getInstanceBy.
     */
    public void setHolderFuYong(boolean isNoConvert){
        mIsNoConvert = isNoConvert;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // holder is overwritten on each call, so the field keeps only the holder of the row built
        // last.
        if (mIsNoConvert)
            holder = EViewHolder.getInstanceByNoConvert(mContext, itemLayoutID, i, view, viewGroup);
        else
            holder = EViewHolder.getInstanceBy(mContext, itemLayoutID, i, view, viewGroup);
        // The holder's convert view replaces the incoming view, so setView works on the same view
        // that is returned.
        view = holder.getConvertView();
        setView(holder, getItem(i), i, view, viewGroup);
        return holder.getConvertView();
    }
}
