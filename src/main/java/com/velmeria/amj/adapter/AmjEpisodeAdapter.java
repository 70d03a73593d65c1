/*
 * Shows episode beans as tiles in a RecyclerView, inflating item_amjepisode for each row and
 * binding the episode label, with a text colour and background image chosen by the bean's isChose
 * flag. A click on a row passes the bound position to the listener set with
 * setOnAmjEpisodeViewClickListener. That field is read at click time, so the listener can be set
 * after rows are bound. Labels longer than three characters hide the number image and get a
 * stroked text background instead.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.framework.RecyclerViewHolder;
import com.velmeria.amj.page.activity.bean.MjEpisodeDataBean;

import java.util.List;

/**
 * 选集RecyclerView适配器
 */

public class AmjEpisodeAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;

    protected List<MjEpisodeDataBean> mList;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after a notify
     * call.
     */
    public AmjEpisodeAdapter(Context context, List list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_amjepisode, parent, false);
        return new RecyclerViewHolder(v);
    }

    public MjEpisodeDataBean getItem(int position) {
        // Returns null when the list is empty; otherwise it hands the position to List.get.
        return getItemCount() >= position && getItemCount() != 0 ? mList.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {
            // Any exception in binding, such as a null bean or label, is caught at the end and
            // printed, leaving the row partly bound.
            MjEpisodeDataBean episodeDataBean = null;
            TextView textView = (TextView) holder.getViewHolder().getViewById(R.id.tv_play_number);
            ImageView imageView = (ImageView) holder.getViewHolder().getViewById(R.id.iv_number_bg);
            episodeDataBean = getItem(position);
            textView.setText(episodeDataBean.episode);
            if (episodeDataBean.isChose) {
                textView.setTextColor(mContext.getResources().getColor(R.color.rgb_36_165_255));
                imageView.setImageResource(R.mipmap.ic_play_number_selected);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.rgb_99_104_106));
                imageView.setImageResource(R.mipmap.ic_play_number_normal);
            }
            // The click handler captures the position as it was at bind time.
            holder.getViewHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnAmjEpisodeViewClickListener != null) {
                        mOnAmjEpisodeViewClickListener.onEpisodeViewClick(position);
                    }
                }
            });
            // A label of four or more characters drops the image and draws the blue stroke behind
            // the text; a list with only one item also gets text size 16.
            if (episodeDataBean.episode.length() > 3) {
                imageView.setVisibility(View.GONE);
                if (mList != null && mList.size() == 1) {
                    textView.setTextSize(16);
                }
                textView.setBackgroundResource(R.drawable.bg_text_blue_stroke);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // Holders are recycled, so the stroke background must be cleared here or a short
                // label would keep it from an earlier long one.
                textView.setBackgroundResource(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public OnAmjEpisodeViewClickListener mOnAmjEpisodeViewClickListener;

    public void setOnAmjEpisodeViewClickListener(OnAmjEpisodeViewClickListener onAmjEpisodeViewClickListener) {
        mOnAmjEpisodeViewClickListener = onAmjEpisodeViewClickListener;
    }

    public interface OnAmjEpisodeViewClickListener {
        void onEpisodeViewClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }
}
