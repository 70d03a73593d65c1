/*
 * Binds a caller-supplied list to a RecyclerView. Subclasses give a layout id per view type and
 * fill each row through the EViewHolder carried by RecyclerViewHolder. The mutators change mList
 * in place or replace it, then send a whole-set notification, or a single-item one for set(int,
 * T), remove(int) and insert. Row clicks are reported through AdapterView listener interfaces
 * attached during binding.
 */
package com.velmeria.amj.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder>{
    protected Context mContext;

    /**
     * Starts true and nothing in this class changes it, so each mutator below sends its
     * notification.
     */
    private boolean mNotifyOnChange = true;

    /**
     * Kept by reference and may be null: getItemCount then reports 0, but the mutators use it
     * directly and throw NullPointerException.
     */
    protected List<T> mList;

    private RecyclerViewHolder viewHolder;

    private AdapterView.OnItemClickListener onItemClickListener;

    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    public RecyclerAdapter(Context context, List<T> mList){
        this.mContext = context;
        this.mList = mList;
    }

    public void setViewHolder(RecyclerViewHolder viewHolder){
        this.viewHolder = viewHolder;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the view gets the parent's layout params while RecyclerView
        // adds it itself; when a holder from setViewHolder is returned, this inflated view goes
        // unused.
        View view = LayoutInflater.from(mContext).inflate(onCreateViewLayoutID(viewType), parent, false);
        // A holder given by setViewHolder serves the next row created, once; every other row gets
        // a holder around the view just inflated.
        if (null == this.viewHolder) return new RecyclerViewHolder(view);
        RecyclerViewHolder given = viewHolder;
        viewHolder = null;
        return given;
    }

    protected abstract int onCreateViewLayoutID(int viewType);

    /**
     * A negative position passes both checks and reaches List.get, which throws.
     */
    public T getItem(int position) {
        // Returns null for an empty list or for a position not less than the count.
        if (getItemCount() <= position || getItemCount() == 0) return null;
        return mList.get(position);
    }

    public void add(T item) {
        mList.add(item);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public abstract void onSetView(EViewHolder holder, T t, int position);

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        onSetView(holder.getViewHolder(), getItem(position), position);
        // The listeners are attached only if they were registered before binding. They report the
        // row's current position (none while it is being removed), and the AdapterView argument
        // is always null.
        if(null!=onItemClickListener)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.getItemId() is RecyclerView.NO_ID unless a subclass enables stable
                    // ids and overrides getItemId.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                        onItemClickListener.onItemClick(null, v, holder.getAdapterPosition(),holder.getItemId());
                }
            });
        if(null!=onItemLongClickListener)
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                        onItemLongClickListener.onItemLongClick(null, v, holder.getAdapterPosition(),holder.getItemId());
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // also fire when the finger lifts.
                    return false;
                }
            });
    }

    /**
     * Both listeners are read in onBindViewHolder, so rows already bound keep their old listeners
     * until they are bound again.
     */
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    public void set(List<T> lists) {
        mList = lists;
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void set(int position,T t){
        mList.set(position,t);
        if (mNotifyOnChange) notifyItemChanged(position);
    }

    /**
     * Notifies only the removed position; the rows after it shift up without being rebound.
     */
    public void remove(int i){
        mList.remove(i);
        if (mNotifyOnChange) notifyItemRemoved(i);
    }

    public void addAll(Collection<? extends T> collection) {
        mList.addAll(collection);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        mList.add(index, object);
        if (mNotifyOnChange) notifyItemInserted(index);
    }

    /**
     * Removes the first equal element; its index is not known here, so the whole set is refreshed.
     */
    public void remove(T object) {
        mList.remove(object);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mList, comparator);
        if (mNotifyOnChange) notifyDataSetChanged();
    }
}
