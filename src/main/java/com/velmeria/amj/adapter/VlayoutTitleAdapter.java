/*
 * Draws title rows in a vertical list, each built from a VlayoutTitleBean: a name, an optional
 * left icon, an optional right icon and an optional text colour. A value of 0 means unset for the
 * colour and for both icon resources. Taps on the whole row go to the listener stored on the bean
 * itself, not on the adapter.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.page.activity.bean.VlayoutTitleBean;

import java.util.List;

/**
 * vlayout 标题行：图标、名称、右侧功能图标，点击交给 bean 的监听
 */
public class VlayoutTitleAdapter extends BaseRecycleViewAdapter<VlayoutTitleBean, VlayoutTitleAdapter.VlayoutTitleHolder> {

    public VlayoutTitleAdapter(Activity activity, List<VlayoutTitleBean> dataList) {
        super(activity, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected VlayoutTitleHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new VlayoutTitleHolder(inflate(R.layout.item_vlayout_title, parent));
    }

    @Override
    protected void onBindData(final VlayoutTitleBean bean, VlayoutTitleHolder holder, int position, int itemViewType) {
        holder.tv_title_name.setText(bean.getTitleName());
        // A colour of 0 is treated as unset, and the text colour is left as it is.
        if (bean.getTextColor() != 0) {
            holder.tv_title_name.setTextColor(bean.getTextColor());
        }
        // Icon resource 0 hides the left icon with GONE, so the name moves into its space. Any
        // other id is shown.
        if (bean.getTitleIcon() != 0) {
            holder.iv_title_icon.setVisibility(View.VISIBLE);
            holder.iv_title_icon.setImageResource(bean.getTitleIcon());
        } else {
            holder.iv_title_icon.setVisibility(View.GONE);
        }
        // The right-side icon follows the same rule: 0 hides it with GONE, and any other resource
        // id is shown.
        if (bean.getFunIcon() != 0) {
            holder.iv_fun_icon.setVisibility(View.VISIBLE);
            holder.iv_fun_icon.setImageResource(bean.getFunIcon());
        } else {
            holder.iv_fun_icon.setVisibility(View.GONE);
        }
        // The click target is the whole row from getParentView. The bean is captured as final, so
        // each row reports its own bean. Its listener is looked up on every tap, so a null
        // listener makes the tap do nothing.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getOnTiTleClickListener() != null) {
                    bean.getOnTiTleClickListener().onTitleClick(bean);
                }
            }
        });
    }

    public static class VlayoutTitleHolder extends BaseRecycleViewHolder {
        ImageView iv_title_icon;
        TextView tv_title_name;
        ImageView iv_fun_icon;

        public VlayoutTitleHolder(View itemView) {
            super(itemView);
            iv_title_icon = $(R.id.iv_title_icon);
            tv_title_name = $(R.id.tv_title_name);
            iv_fun_icon = $(R.id.iv_fun_icon);
        }
    }
}
