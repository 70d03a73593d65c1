/*
 * Shows a vertical list of videos fetched from UrlConfig.urlAMJGetIqyData, each row with poster,
 * name and description. onCreateView builds the list with an empty adapter and starts the request
 * at once; the response replaces the adapter contents, and the hint text view reports loading,
 * emptiness or the failure message. Each newly created view triggers its own request.
 */
package com.velmeria.amj.page.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.GlideApp;
import com.velmeria.amj.framework.EViewHolder;
import com.velmeria.amj.framework.RecyclerAdapter;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.RequestBuilder;
import com.velmeria.amj.http.RequestCallback;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.page.fragment.bean.IQYTVBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱奇艺影视列表页：从服务端取列表(UrlConfig.urlAMJGetIqyData)，每行海报、名称、简介
 */
public class IqyPagerFragment extends Fragment {

    private RecyclerView rvIqyList;
    private TextView tvIqyHint;
    private IqyListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_iqy_pager, container, false);
        rvIqyList = view.findViewById(R.id.rv_iqy_list);
        tvIqyHint = view.findViewById(R.id.tv_iqy_hint);
        rvIqyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty so the list can be shown before the response arrives.
        mAdapter = new IqyListAdapter(getContext(), new ArrayList<IQYTVBean>());
        rvIqyList.setAdapter(mAdapter);
        requestIqyList();
        return view;
    }

    private void requestIqyList() {
        RequestBuilder.get().send(new RequestEntity(UrlConfig.urlAMJGetIqyData), new RequestCallback<ArrayList<IQYTVBean>>() {
            @Override
            public void onStart() {
                // Shows the loading text; visibility is left as the layout sets it.
                tvIqyHint.setText(R.string.iqy_loading);
            }

            @Override
            public void onSuccess(ArrayList<IQYTVBean> response) {
                // The view may be gone by the time the response arrives; then nothing is updated.
                if (getView() == null) {
                    return;
                }
                // A null body is treated as an empty list.
                mAdapter.set(response == null ? new ArrayList<IQYTVBean>() : response);
                // The hint switches to the empty text and stays visible only when no rows remain,
                // for example zero items after a null response.
                tvIqyHint.setText(R.string.iqy_empty);
                tvIqyHint.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() == null) {
                    return;
                }
                // The failure message replaces the hint text; the list keeps whatever it showed.
                tvIqyHint.setText(message);
            }
        });
    }

    /**
     * An inner class so that rows can load images against this fragment.
     */
    private class IqyListAdapter extends RecyclerAdapter<IQYTVBean> {

        IqyListAdapter(Context context, List<IQYTVBean> list) {
            super(context, list);
        }

        @Override
        protected int onCreateViewLayoutID(int viewType) {
            return R.layout.item_iqy_video;
        }

        @Override
        public void onSetView(EViewHolder holder, IQYTVBean bean, int position) {
            ((TextView) holder.getViewById(R.id.tv_iqy_name)).setText(bean.name);
            ((TextView) holder.getViewById(R.id.tv_iqy_desc)).setText(bean.desc);
            // Glide is bound to the fragment, so requests follow its lifecycle; centerCrop fills
            // the poster view.
            GlideApp.with(IqyPagerFragment.this)
                    .load(bean.imageUrl)
                    .centerCrop()
                    .into((ImageView) holder.getViewById(R.id.iv_iqy_poster));
        }
    }
}
