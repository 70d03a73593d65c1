/*
 * Declares a RecyclerView adapter with no rows: getItemCount returns 0, so the list never asks
 * onCreateViewHolder, which returns null, for a holder, and onBindViewHolder does nothing.
 */
package com.velmeria.amj.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.framework.RecyclerViewHolder;

public class VipDescAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private static final String TAG = VipDescAdapter.class.getSimpleName();
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
