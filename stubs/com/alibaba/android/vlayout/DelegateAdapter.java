// Stand-in for the vlayout library (com.alibaba.android.vlayout): one RecyclerView adapter that chains section adapters.
package com.alibaba.android.vlayout;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows its section adapters one after another. The item count is the sum of theirs; each (section adapter, view
 * type) pair gets its own outer view type, and the section adapter is asked to create its holders with its own
 * view type, so two sections never share holders. Change notices of a section adapter are passed on at the
 * section's offset. The layout helper of each section is asked once, when the sections are set.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager mLayoutManager;
    private final List<Section> mSections = new ArrayList<>();
    /**
     * Outer view type = index in this list. Kept across setAdapters calls so that pooled holders keep their meaning.
     */
    private final List<TypeEntry> mTypes = new ArrayList<>();
    private final Map<Adapter, SparseIntArray> mTypeIndex = new IdentityHashMap<>();
    private RecyclerView mRecyclerView;

    /**
     * @param hasConsistItemType true in vlayout lets sections share view types; the stand-in always keeps them
     *                           apart (the app only passes false).
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
    }

    public void setAdapters(List<Adapter> adapters) {
        for (Section section : mSections) {
            section.adapter.unregisterAdapterDataObserver(section.observer);
            if (mRecyclerView != null) {
                section.adapter.onDetachedFromRecyclerView(mRecyclerView);
            }
        }
        mSections.clear();
        int spanCount = 1;
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                if (adapter == null) {
                    continue;
                }
                Section section = new Section(adapter, adapter.onCreateLayoutHelper());
                mSections.add(section);
                adapter.registerAdapterDataObserver(section.observer);
                if (mRecyclerView != null) {
                    adapter.onAttachedToRecyclerView(mRecyclerView);
                }
                // With grid sections of 2 and 3 columns the span count becomes lcm(2, 3) = 6, so
                // their items take 3 and 2 spans of a row. vlayout keeps no shared span count,
                // since each of its layout helpers lays out the rows of its own section.
                if (section.layoutHelper instanceof GridLayoutHelper) {
                    int span = ((GridLayoutHelper) section.layoutHelper).getSpanCount();
                    spanCount = lcm(spanCount, span);
                }
            }
        }
        if (mLayoutManager != null) {
            mLayoutManager.setDelegateAdapter(this, spanCount);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : mSections) {
            count += section.adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = findSection(position);
        int subType = section.adapter.getItemViewType(position - offsetOf(section));
        SparseIntArray types = mTypeIndex.get(section.adapter);
        if (types == null) {
            types = new SparseIntArray();
            mTypeIndex.put(section.adapter, types);
        }
        int outer = types.get(subType, -1);
        if (outer < 0) {
            outer = mTypes.size();
            mTypes.add(new TypeEntry(section.adapter, subType));
            types.put(subType, outer);
        }
        return outer;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TypeEntry entry = mTypes.get(viewType);
        return entry.adapter.onCreateViewHolder(parent, entry.subType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = findSection(position);
        section.adapter.onBindViewHolder(holder, position - offsetOf(section));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Section section = findSection(position);
        section.adapter.onBindViewHolder(holder, position - offsetOf(section), payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = adapterOf(holder);
        return adapter != null ? adapter.onFailedToRecycleView(holder) : super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        for (Section section : mSections) {
            section.adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
        for (Section section : mSections) {
            section.adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * Span size of the item at position in a row of spanCount spans (see VirtualLayoutManager).
     */
    int getSpanSize(int position, int spanCount) {
        if (position < 0 || position >= getItemCount()) {
            return spanCount;
        }
        LayoutHelper helper = findSection(position).layoutHelper;
        if (helper instanceof GridLayoutHelper) {
            int columns = ((GridLayoutHelper) helper).getSpanCount();
            if (columns > 0 && spanCount % columns == 0) {
                return spanCount / columns;
            }
        }
        return spanCount;
    }

    private Adapter adapterOf(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type >= 0 && type < mTypes.size() ? mTypes.get(type).adapter : null;
    }

    private Section findSection(int position) {
        int start = 0;
        for (Section section : mSections) {
            int count = section.adapter.getItemCount();
            if (position < start + count) {
                return section;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + ", item count " + start);
    }

    private int offsetOf(Section target) {
        int offset = 0;
        for (Section section : mSections) {
            if (section == target) {
                return offset;
            }
            offset += section.adapter.getItemCount();
        }
        return offset;
    }

    private static int lcm(int a, int b) {
        if (b < 1) {
            return a;
        }
        int x = a;
        int y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    private static class TypeEntry {
        final Adapter adapter;
        final int subType;

        TypeEntry(Adapter adapter, int subType) {
            this.adapter = adapter;
            this.subType = subType;
        }
    }

    private class Section {
        final Adapter adapter;
        final LayoutHelper layoutHelper;
        final RecyclerView.AdapterDataObserver observer;

        Section(Adapter adapter, LayoutHelper layoutHelper) {
            this.adapter = adapter;
            this.layoutHelper = layoutHelper;
            this.observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(offsetOf(Section.this) + positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(offsetOf(Section.this) + positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(offsetOf(Section.this) + positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    int offset = offsetOf(Section.this);
                    notifyItemMoved(offset + fromPosition, offset + toPosition);
                }
            };
        }
    }

    /**
     * A section adapter: a plain RecyclerView adapter that also says how its items are laid out.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
