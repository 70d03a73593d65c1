/*
 * Displays a list of show entries as poster cards inside a vlayout DelegateAdapter, arranged by a
 * three-span grid helper. The caller fixes a single view type through the constructor. That type,
 * with the isLine and is130 flags, picks the layout to inflate, and isDay picks the text colour.
 * Each item is read as an AmjDetailBean. Clicking a card first notifies the optional
 * OnItemClickListener and then opens the detail screen through UserModel.
 */
package com.velmeria.amj.ad;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.application.MjApplication;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.BaseViewHolder;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.ImageLoadUtils;

import java.util.List;

public class GDT_FeedAdAdapter extends DelegateAdapter.Adapter<GDT_FeedAdAdapter.CustomViewHolder> {

    private List<Object> mData;
    private Context mContext;
    /**
     * This view type selects the ad layouts. It only appears when the caller passes it as
     * typeData, because getItemViewType returns the constructor value for every position.
     */
    static final int TYPE_AD = 0x1701;
    /**
     * The single view type reported for every item, set once by the constructor.
     */
    private int TYPE_DATA = 0;
    /**
     * isLine picks line layouts over grid layouts, and is130 chooses between the two line layouts,
     * with no effect on grid. isDay picks dark text when true. The defaults are false, false and
     * true.
     */
    private boolean isLine = false;
    private boolean is130 = false;
    private boolean isDay = true;

    /**
     * The list reference is stored, not copied, so later changes the caller makes to it are seen
     * by getItemCount and binding. A null list gives zero items.
     */
    public GDT_FeedAdAdapter(Context context, List data, int typeData) {
        this.mData = data;
        this.mContext = context;
        TYPE_DATA = typeData;
    }
    /**
     * The longer constructors chain to the first one; any flag they do not take keeps its field
     * default.
     */
    public GDT_FeedAdAdapter(Context context, List data, int typeData,boolean isLine) {
        this(context,data,typeData);
        this.isLine = isLine;
    }
    public GDT_FeedAdAdapter(Context context, List data, int typeData,boolean isLine,boolean is130) {
        this(context,data,typeData);
        this.isLine = isLine;
        this.is130 = is130;
    }

    public GDT_FeedAdAdapter(Context context, List data, int typeData, boolean isLine, boolean is130,boolean isDay) {
        this(context,data,typeData);
        this.isLine = isLine;
        this.is130 = is130;
        this.isDay = isDay;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so a single holder layout serves the whole list.
        return TYPE_DATA;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        try {
            // Each entry is cast to AmjDetailBean. Another element type throws, and the outer
            // catch records it. A null entry returns early, and in both cases the holder keeps the
            // content it last showed.
            AmjDetailBean amjDetailBean = (AmjDetailBean) mData.get(position);
            if (amjDetailBean == null) {
                return;
            }
            ImageLoadUtils.imageLoad2GlideWithAnim(mContext, amjDetailBean.getPosterImageUrl(), holder.iv_poster_photo);
            // The mark view is missing from some layouts, so it is null-checked. An empty mark,
            // "0" or "0.0" hides it. For example "8.5" is shown, and so is "0.00", because it
            // matches neither string.
            if (holder.tv_movie_mark != null) {
                String movieMark = amjDetailBean.getMovieMark();
                if (TextUtils.isEmpty(movieMark) || TextUtils.equals(movieMark,"0") || TextUtils.equals(movieMark,"0.0")){
                    holder.tv_movie_mark.setVisibility(View.GONE);
                }else {
                    holder.tv_movie_mark.setVisibility(View.VISIBLE);
                    holder.tv_movie_mark.setText(movieMark);
                }
            }
            // Status 0 shows the "not finished" text, and any other status shows "finished".
            if (amjDetailBean.getStatus() == 0) {
                holder.tv_movie_episode.setText("未完结");
            } else {
                holder.tv_movie_episode.setText("已完结");
            }

            holder.tv_movie_title.setText(amjDetailBean.getName());
            holder.tv_movie_desc.setText(amjDetailBean.getAword());
            // Colours come from the application context's resources: the dark colour in day mode,
            // the light one otherwise.
            Resources resources = BaseUtils.getContext().getResources();
            holder.tv_movie_title.setTextColor(isDay ? resources.getColor(R.color.black_292b2f):resources.getColor(R.color.rgb_240_240_240));
            holder.tv_movie_desc.setTextColor(isDay ? resources.getColor(R.color.black_292b2f):resources.getColor(R.color.rgb_240_240_240));

            // A new listener is set on every bind, replacing the holder's previous one, so a click
            // always opens the bean bound last. The optional listener runs first, and the detail
            // screen opens even when no listener is set.
            holder.cl_grid_item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(amjDetailBean);
                        }
                        UserModel.getInstance().startAmjDetailActivity(mContext, amjDetailBean);
                    } catch (Exception e) {
                        RecordBugEngine.recordBug(e);
                    }
                }
            });

        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: a viewType other than TYPE_AD with isLine true and is130 false gives
        // item_amj_show_recycle_line_140. With isLine false the grid layout is used whatever is130
        // is.
        int layoutId = 0;
        if (viewType == TYPE_AD) {
            if (isLine) {
                layoutId = R.layout.item_express_ad_line;
            } else {
                layoutId = R.layout.item_express_ad_grid;
            }
        }else {
            if (isLine) {
                if (is130) {
                    layoutId = R.layout.item_amj_show_recycle_line_130;
                }else {
                    layoutId = R.layout.item_amj_show_recycle_line_140;
                }
            }else {
                layoutId = R.layout.item_amj_show_recycle_grid;
            }
        }
        // Inflated with the application context rather than the parent's, and with attachToRoot
        // false as RecyclerView requires.
        View layout = LayoutInflater.from(MjApplication.getContext()).inflate(layoutId, parent, false);
        return new CustomViewHolder(layout);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three spans per row. The other arguments set the item count and the vertical and
        // horizontal gaps.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3, 3, 10, 20);
        // Opaque white behind the grid.
        gridLayoutHelper.setBgColor(0xffffffff);
        // With auto-expand off, items in a short last row keep one span each instead of
        // stretching.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }


    /**
     * Looks up every view id the layouts may contain. findViewById returns null for any id a given
     * layout lacks, which is why the mark view is null-checked when binding.
     */
    static class CustomViewHolder extends BaseViewHolder {
        public ConstraintLayout cl_grid_item_root;
        public ImageView iv_poster_photo;
        public TextView tv_movie_episode;
        public TextView tv_movie_title;
        public TextView tv_movie_desc;
        public TextView tv_movie_mark;
        public ViewGroup rl_ad_container;

        public CustomViewHolder(View itemView) {
            super(itemView);
            cl_grid_item_root = itemView.findViewById(R.id.cl_grid_item_root);
            iv_poster_photo = itemView.findViewById(R.id.iv_poster_photo);
            tv_movie_episode = itemView.findViewById(R.id.tv_movie_episode);
            tv_movie_title = itemView.findViewById(R.id.tv_movie_title);
            tv_movie_desc = itemView.findViewById(R.id.tv_movie_desc);
            rl_ad_container = itemView.findViewById(R.id.rl_ad_container);
            tv_movie_mark = itemView.findViewById(R.id.tv_movie_mark);
        }
    }

    /**
     * Called with the clicked bean before the adapter opens the detail screen itself.
     */
    public interface OnItemClickListener {
        void onClick(AmjDetailBean bean);
    }

}
