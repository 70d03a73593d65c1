/*
 * Same grid as VlayoutContentAdapter with a different item layout. That layout must provide every
 * view id ContentHolder looks up.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;

import com.velmeria.amj.R;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;

import java.util.List;

/**
 * 搜索结果的海报网格
 */
public class VlayoutContent3Adapter extends VlayoutContentAdapter {

    public VlayoutContent3Adapter(Activity activity, List<AmjDetailBean> dataList, int columns) {
        super(activity, dataList, columns);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vlayout_content3;
    }
}
