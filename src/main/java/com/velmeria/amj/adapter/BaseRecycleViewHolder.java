package com.velmeria.amj.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    /**
     * The root item view, also used for click listeners.
     */
    private final View parentView;

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        this.parentView = itemView;
    }

    public View getParentView() {
        return parentView;
    }

    /**
     * 根据资源id获取一个view控件
     */
    public <T extends View> T $(int id) {
        // The view type is not checked, so a wrong view type fails only where the result is used.
        if (parentView == null) {
            return null;
        }
        return parentView.findViewById(id);
    }
}
