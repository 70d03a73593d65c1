/*
 * Reuses the whole poster grid of VlayoutContentAdapter and swaps only the item layout. The new
 * layout must keep the view ids that ContentHolder looks up.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;

import com.velmeria.amj.R;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;

import java.util.List;

/**
 * 漫画版的海报网格(方形封面)
 */
public class VlayoutContent2Adapter extends VlayoutContentAdapter {

    public VlayoutContent2Adapter(Activity activity, List<AmjDetailBean> dataList, int columns) {
        super(activity, dataList, columns);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vlayout_content2;
    }
}
