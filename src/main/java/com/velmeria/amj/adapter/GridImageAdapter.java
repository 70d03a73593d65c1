/*
 * Shows the selected LocalMedia items in a RecyclerView grid, followed by one add cell while fewer
 * than selectMax items are selected. getItemCount counts that extra cell, and getItemViewType
 * marks the position equal to the list size as TYPE_CAMERA. onBindViewHolder gives the add cell a
 * plus sign and the add listener. Other cells show an audio or video label or a Glide thumbnail,
 * and report clicks to the OnItemClickListener. setList and remove change the list without
 * notifying the RecyclerView, so a change shows only after a notify call.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.velmeria.amj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选择的投屏资源，最后一格为添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the add cell and TYPE_PICTURE a media cell; both use the same item layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The limit defaults to 9; once the list reaches the limit the add cell disappears.
     */
    private int selectMax = 9;
    /**
     * 点击添加图片跳转
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // The list is kept by reference, not copied, so later changes to the caller's list show up
        // here.
        this.list = list;
    }

    public List<LocalMedia> getData() {
        // Never returns null: a null list yields a new empty list, which is not stored.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        // Positions at or past the end, such as the add cell's, are ignored.
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        int size = list == null ? 0 : list.size();
        // Example with selectMax 9: 3 items give 4 cells, the fourth being the add cell, while 9
        // items give 9 cells and no add cell.
        return size < selectMax ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        // The add cell is the position just after the last item. When the list is full, that
        // position is beyond getItemCount, so no cell gets TYPE_CAMERA.
        return position == size;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // A recycled holder may still carry an earlier image and label, so the add cell clears
            // the image and sets its own label.
            viewHolder.mImg.setImageDrawable(null);
            viewHolder.tvType.setText("+");
            viewHolder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The stored MIME string is mapped to a PictureConfig type. Audio gets a text label and no
        // picture, video gets a label plus a thumbnail, and anything else gets only the thumbnail.
        int mimeType = PictureMimeType.getMimeType(media.getMimeType());
        if (mimeType == PictureConfig.TYPE_AUDIO) {
            viewHolder.mImg.setImageDrawable(null);
            viewHolder.tvType.setText("音频");
        } else {
            viewHolder.tvType.setText(mimeType == PictureConfig.TYPE_VIDEO ? "视频" : "");
            Glide.with(viewHolder.itemView.getContext())
                    .load(media.getPath())
                    .centerCrop()
                    .into(viewHolder.mImg);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position is read at click time through getAdapterPosition rather than taken
                // from the bind, so it stays correct after items move.
                mItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    /**
     * Holds the thumbnail image and the type label from item_grid_image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView tvType;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            tvType = view.findViewById(R.id.tv_media_type);
        }
    }
}
