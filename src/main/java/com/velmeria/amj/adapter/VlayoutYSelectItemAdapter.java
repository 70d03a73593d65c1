/*
 * Shows the search mode tabs in a two-column grid. A tab whose bean has selected set gets the app
 * colour and a visible underline. A tap only reports that tab's depthSearch flag through
 * SelectParamsChangeListener. The adapter never changes any selected flag itself, so the caller
 * must update the beans and rebind for the highlight to move.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.page.activity.bean.SearchResultOriginalBean;

import java.util.List;

/**
 * 搜索模式标签(综合结果/深度搜索)，一行排开，选中的高亮
 */
public class VlayoutYSelectItemAdapter extends BaseRecycleViewAdapter<SearchResultOriginalBean, VlayoutYSelectItemAdapter.SelectItemHolder> {

    private SelectParamsChangeListener mSelectParamsChangeListener;

    public VlayoutYSelectItemAdapter(Activity activity, List<SearchResultOriginalBean> dataList) {
        super(activity, dataList);
    }

    public void setSelectParamsChangeListener(SelectParamsChangeListener listener) {
        this.mSelectParamsChangeListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two spans with no gaps place two tabs side by side. A third bean would wrap onto a
        // second row.
        return new GridLayoutHelper(2, 2, 0, 0);
    }

    @Override
    protected SelectItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SelectItemHolder(inflate(R.layout.item_vlayout_select_tab, parent));
    }

    @Override
    protected void onBindData(final SearchResultOriginalBean bean, SelectItemHolder holder, int position, int itemViewType) {
        holder.tv_tab_name.setText(bean.tabName);
        holder.tv_tab_name.setSelected(bean.selected);
        holder.tv_tab_name.setTextColor(getResourcesColor(bean.selected ? R.color.rgb_app_color_end : R.color.text_gray));
        // INVISIBLE keeps the underline's space, so the tab height stays the same when the
        // selection changes.
        holder.v_tab_line.setVisibility(bean.selected ? View.VISIBLE : View.INVISIBLE);
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tab is tapped. Tapping the tab that is already
                // selected still fires onParamChange with the same value, so the caller receives
                // repeats.
                if (mSelectParamsChangeListener != null) {
                    mSelectParamsChangeListener.onParamChange(bean.depthSearch);
                }
            }
        });
    }

    public interface SelectParamsChangeListener {
        void onParamChange(boolean isDepth);
    }

    public static class SelectItemHolder extends BaseRecycleViewHolder {
        TextView tv_tab_name;
        View v_tab_line;

        public SelectItemHolder(View itemView) {
            super(itemView);
            tv_tab_name = $(R.id.tv_tab_name);
            v_tab_line = $(R.id.v_tab_line);
        }
    }
}
