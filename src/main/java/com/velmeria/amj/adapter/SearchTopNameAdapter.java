/*
 * Shows a ranked list of search names, each row with a rank number and a title. Ranks 1 to 3 are
 * colored differently from the rest. Tapping a row passes its name to an optional
 * OnClickNameListener. The adapter keeps the list it was given, and set appends more items to that
 * same list before refreshing the whole view.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.framework.RecyclerViewHolder;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.page.myinterface.OnClickNameListener;

import java.util.List;

public class SearchTopNameAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int TYPE_DATA = 0;

    protected Context mContext;
    protected List<AmjDetailBean> mList;
    private OnClickNameListener mlistener;

    /**
     * The given list is stored as is, not copied, so changes the caller makes to it show up after
     * the next refresh.
     */
    public SearchTopNameAdapter(Context context, List list){
        this.mContext = context;
        this.mList = list;
    }

    public void setOnClickNameListener(OnClickNameListener listener){
        this.mlistener = listener;
    }

    /**
     * Appends rather than replaces: calling set twice with the same three items leaves six rows,
     * and notifyDataSetChanged redraws them all.
     */
    public void set(List<AmjDetailBean> addList){
        mList.addAll(addList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_search_name,parent,false);
        return new RecyclerViewHolder(view);
    }

    public AmjDetailBean getItem(int position) {
        // Returns null when the list is empty; otherwise it indexes the list directly.
        return getItemCount() >= position && getItemCount() != 0 ? this.mList.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        TextView tvNum = (TextView) holder.getViewHolder().getViewById(R.id.tvNub);
        TextView tvName = (TextView) holder.getViewHolder().getViewById(R.id.tv_movie_title);
        final AmjDetailBean item = getItem(position);
        tvName.setText(item.getName());

        // Every branch writes position + 1: position 0 shows "1", position 9 shows "10", and
        // position 12 falls to default and shows "13".
        switch (position){
            case 0:
                tvNum.setText("1");
                break;
            case 1:
                tvNum.setText("2");
                break;
            case 2:
                tvNum.setText("3");
                break;
            case 3:
                tvNum.setText("4");
                break;
            case 4:
                tvNum.setText("5");
                break;
            case 5:
                tvNum.setText("6");
                break;
            case 6:
                tvNum.setText("7");
                break;
            case 7:
                tvNum.setText("8");
                break;
            case 8:
                tvNum.setText("9");
                break;
            case 9:
                tvNum.setText("10");
                break;
            default:
                tvNum.setText(String.valueOf(position+1));
                break;
        }
        // Positions 0, 1 and 2 (ranks 1 to 3) get the three highlight colors. All others are gray.
        if (position == 0){
            tvNum.setTextColor(mContext.getResources().getColor(R.color.search_top_num_1));
        }else if (position == 1){
            tvNum.setTextColor(mContext.getResources().getColor(R.color.search_top_num_2));
        }else if (position == 2){
            tvNum.setTextColor(mContext.getResources().getColor(R.color.search_top_num_3));
        }else {
            tvNum.setTextColor(mContext.getResources().getColor(R.color.search_top_num_gray));
        }
        // The click handler captures this row's item, so the name sent is the one bound here even
        // if the list grows later.
        holder.getViewHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mlistener!=null)
                    mlistener.onClickItem(item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return this.mList == null ? 0 : this.mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_DATA;
    }
}
