/*
 * Renders search keyword hints as a vertical list. Each row shows a title with the first
 * case-insensitive match of hintText coloured, plus a subtitle row that collapses when empty. The
 * caller sets the public hintText field before binding; rows already on screen keep their old
 * highlight until they are bound again.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;

import java.util.List;

/**
 * 搜索关键词提示：影片名，输入的文字高亮
 */
public class KeywordHintAdapter extends BaseRecycleViewAdapter<AmjDetailBean, KeywordHintAdapter.KeywordHintHolder> {

    // 输入的文字
    public String hintText;

    public KeywordHintAdapter(Context context, List<AmjDetailBean> dataList) {
        super(context, dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected KeywordHintHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new KeywordHintHolder(inflate(R.layout.item_keyword_hint, parent));
    }

    @Override
    protected void onBindData(AmjDetailBean bean, KeywordHintHolder holder, int position, int itemViewType) {
        // A null name becomes an empty string, so both the SpannableString and indexOf always have
        // text to work on.
        String name = bean.getName() == null ? "" : bean.getName();
        SpannableString spannable = new SpannableString(name);
        // Both strings are lowercased before matching. For the name "Star Trek" and the hint
        // "trek", start is 5 and characters 5 to 8 are coloured. A null or empty hint gives -1,
        // and no span is added.
        int start = TextUtils.isEmpty(hintText) ? -1 : name.toLowerCase().indexOf(hintText.toLowerCase());
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(getResourcesColor(R.color.rgb_app_color_end)),
                    start, start + hintText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tv_hint_name.setText(spannable);
        holder.tv_hint_sub.setText(bean.getNameSub());
        // A null or empty subtitle uses GONE, so rows without one take no extra height. Setting
        // visibility both ways resets recycled holders.
        holder.tv_hint_sub.setVisibility(TextUtils.isEmpty(bean.getNameSub()) ? View.GONE : View.VISIBLE);
    }

    public static class KeywordHintHolder extends BaseRecycleViewHolder {
        TextView tv_hint_name;
        TextView tv_hint_sub;

        public KeywordHintHolder(View itemView) {
            super(itemView);
            tv_hint_name = $(R.id.tv_hint_name);
            tv_hint_sub = $(R.id.tv_hint_sub);
        }
    }
}
