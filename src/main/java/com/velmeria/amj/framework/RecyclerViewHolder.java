/*
 * Pairs a row view with the EViewHolder obtained for it once at construction; getViewHolder
 * returns that same object on every bind.
 */
package com.velmeria.amj.framework;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    EViewHolder viewHolder;
    public RecyclerViewHolder(View itemView) {
        super(itemView);
        viewHolder = EViewHolder.getViewHolder(itemView);
    }

    public EViewHolder getViewHolder(){
        return viewHolder;
    }
}
