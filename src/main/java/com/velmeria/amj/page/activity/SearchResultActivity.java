/*
 * Runs a title search screen: edits to the search box fetch keyword suggestions into a panel above
 * the results. Submitting a query starts two independent requests, one for matching titles and one
 * for a page of recommended series. The search key, the search icon, a suggestion tap,
 * pull-to-refresh or a name passed in the launch intent can each submit. A single RecyclerView
 * stacks delegate adapters in a fixed order: an empty-result view, three horizontal result rows, a
 * header, the recommendation list and a grid list. setSearchResult splits the matches across the
 * three rows and updates their headers through views captured when the rows bind, then may show a
 * membership prompt. The adapters must exist before initListener attaches listeners to them.
 */
package com.velmeria.amj.page.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.GDT_FeedAdAdapter;
import com.velmeria.amj.adapter.BaseDelegateAdapter;
import com.velmeria.amj.adapter.KeywordHintAdapter;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.BaseActivity;
import com.velmeria.amj.framework.BaseViewHolder;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.NaviEngine;
import com.velmeria.amj.http.NetCallBack;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.page.fragment.bean.AmjDetailListBean;
import com.velmeria.amj.page.fragment.contract.SelectTypeContract;
import com.velmeria.amj.utils.ActivityUtils;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.DialogHelper;
import com.velmeria.amj.utils.EditUtils;
import com.velmeria.amj.utils.SearchMovieUtils;
import com.velmeria.amj.utils.ToastUtils;
import com.velmeria.amj.view.bean.VipRecommendModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Activity behind the search screen; its lists are created once and mutated in place, so each
 * adapter keeps the same list reference for the activity's lifetime.
 */
public class SearchResultActivity extends BaseActivity implements SelectTypeContract.View {

    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.et_search_input)
    EditText et_search_input;
    @BindView(R.id.iv_search_clean)
    ImageView iv_search_clean;
    @BindView(R.id.ll_search_hint)
    View ll_search_hint;
    @BindView(R.id.rv_search_hint)
    RecyclerView rv_search_hint;
    @BindView(R.id.rl_refresh_root)
    SmartRefreshLayout rl_refresh_root;
    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;

    /**
     * Title views captured from the three result rows when they bind; each stays null until its
     * row first binds, which is why setSearchResult checks them before use.
     */
    private TextView tv_item_title;
    private TextView tv_item_title_Other1;
    private TextView tv_item_title_Other2;

    /**
     * Row header containers and the empty-state view, also captured on bind so setSearchResult can
     * show or hide them without rebinding the rows.
     */
    private View ll_title_app;
    private View ll_title_other1;
    private View ll_title_other2;
    private View cl_search_empty_view;

    /**
     * Trimmed query of the last submitted search; it is assigned before the empty check in
     * requestSearchResult, so it can hold an empty string, and checkRecommendDialog returns early
     * in that case.
     */
    private String mSearchWorld;
    /**
     * 页面启动
     */
    private String initSearchName;
    /**
     * Created in initRootHintList; hideSearchHintView dereferences it, so hints must not be hidden
     * before that method has run.
     */
    private KeywordHintAdapter mKeywordHintAdapter;
    /**
     * Backing lists are final and shared with their adapters, so updates clear and refill them in
     * place and then call notifyDataSetChanged instead of assigning new lists.
     */
    private final ArrayList<AmjDetailBean> mSearchHintList = new ArrayList<>();
    /**
     * Holds the first 10 matches, mOtherResultList1 the next 10 and mOtherResultList2 the rest;
     * whether this list is empty decides the empty view and which dialog template is used.
     */
    private final ArrayList<Object> mSearchResultList = new ArrayList<>();
    private GDT_FeedAdAdapter mSearchResultAdapter;
    private final ArrayList<Object> mOtherResultList1 = new ArrayList<>();
    private GDT_FeedAdAdapter mOtherResultAdapter1;
    private final ArrayList<Object> mOtherResultList2 = new ArrayList<>();
    private GDT_FeedAdAdapter mOtherResultAdapter2;
    private final ArrayList<Object> mRecommendList = new ArrayList<>();
    private GDT_FeedAdAdapter mRecommendAdapter;
    /**
     * DelegateAdapter lays its sub-adapters out top to bottom in list order, so the order of the
     * add calls in initAllTypeView and its helpers is the order on screen.
     */
    private List<DelegateAdapter.Adapter> mDelegateAdapterList = new LinkedList<>();
    /**
     * Grid data, emptied on each pull-to-refresh.
     */
    private List<AmjDetailBean> mSelectDataList = new ArrayList<>();
    private GDT_FeedAdAdapter mMovieTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Order matters: initRootHintList and initRootResultList create the adapters that
        // initListener then registers click listeners on, so calling initListener first would
        // dereference null adapters. Any exception is recorded instead of crashing the screen.
        try {
            UserModel.getInstance().sShouldHooliganismInteraction = true;

            // Optional title from the launcher; when present it is put into the box and searched
            // immediately.
            initSearchName = getIntent().getStringExtra("app_movie_name");
            initRefreshView();
            initRootHintList();
            initRootResultList();
            // Sizes the placeholder view to the portrait status-bar height; requestLayout makes
            // the new height take effect.
            view_status_bar.getLayoutParams().height = (int) PlayerUtils.getStatusBarHeightPortrait(mActivity);
            view_status_bar.requestLayout();
            initListener();
            if (!TextUtils.isEmpty(initSearchName)) {
                EditUtils.cursorFollow(et_search_input, initSearchName);
                requestSearchResult(false);
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    private void initListener() {
        // These settings run after initRefreshView and replace its auto-load-more value with true;
        // load-more itself stays disabled and pull-to-refresh stays enabled.
        rl_refresh_root.setEnableAutoLoadMore(true);
        rl_refresh_root.setEnableRefresh(true);
        rl_refresh_root.setEnableLoadMore(false);
        rl_refresh_root.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                try {
                    // Pull-to-refresh reruns a normal, non-depth search and then empties the grid;
                    // the search request's onFinish ends the refresh animation.
                    requestSearchResult(false);
                    mSelectDataList.clear();
                    mMovieTypeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    RecordBugEngine.recordBug(e);
                }
            }
        });
        et_search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only for non-blank text, so a box holding only spaces hides
                // it; every edit, including clearing the box, also asks for suggestions.
                if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
                    iv_search_clean.setVisibility(View.VISIBLE);
                } else {
                    iv_search_clean.setVisibility(View.GONE);
                }
                requestSearchHint();
            }
        });
        // The search is posted so it runs after the current input event finishes; returning false
        // leaves the editor action unconsumed.
        et_search_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                et_search_input.post(() -> requestSearchResult(false));
            }
            return false;
        });
        et_search_input.setOnTouchListener((v, event) -> false);
        // A suggestion tap stores the chosen name in initSearchName before placing it in the box,
        // so that when the box text matches it requestSearchHint skips one lookup, then the search
        // runs.
        mKeywordHintAdapter.setOnItemClickListener((bean, holder, position, viewType) -> {
            initSearchName = bean.getName();
            EditUtils.cursorFollow(et_search_input, initSearchName);
            requestSearchResult(false);
        });
        mSearchResultAdapter.setOnItemClickListener(amjDetailBean -> {
        });
        mOtherResultAdapter1.setOnItemClickListener(amjDetailBean -> {
        });
        mOtherResultAdapter2.setOnItemClickListener(amjDetailBean -> {
        });
        mMovieTypeAdapter.setOnItemClickListener(amjDetailBean -> {
        });
    }

    /**
     * Base refresh state: pull-to-refresh on, load-more and auto-load-more off.
     */
    private void initRefreshView() {
        rl_refresh_root.setEnableAutoLoadMore(false);
        rl_refresh_root.setEnableRefresh(true);
        rl_refresh_root.setEnableLoadMore(false);
    }

    /**
     * Suggestion panel is a plain vertical list over mSearchHintList.
     */
    private void initRootHintList() {
        mKeywordHintAdapter = new KeywordHintAdapter(mContext, mSearchHintList);
        rv_search_hint.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv_search_hint.setAdapter(mKeywordHintAdapter);
    }

    private void initRootResultList() {
        // The layout manager is shared by the RecyclerView and the DelegateAdapter, and
        // initAllTypeView must fill mDelegateAdapterList before setAdapters reads it.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rv_search_result.setLayoutManager(layoutManager);
        //创建RecycledViewPool
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 30);       //加大缓存池，防止反复创建ViewHolder
        rv_search_result.setRecycledViewPool(viewPool);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        initAllTypeView();
        delegateAdapter.setAdapters(mDelegateAdapterList);
        rv_search_result.setAdapter(delegateAdapter);
    }

    private static final int VIEW_TYPE_SEARCH_EMPTY = 4;
    private static final int VIEW_TYPE_SEARCH_ITEM = 1;
    private static final int VIEW_TYPE_OTHER_ITEM_1 = 2;
    private static final int VIEW_TYPE_OTHER_ITEM_2 = 3;
    private static final int VIEW_TYPE_NEW_TITLE2 = 10086;
    private static final int VIEW_TYPE_RECOMMEND = 4;
    private static final int VIEW_TYPE_LINE_MOVIE_TYPE_GRID = 1008;

    private void initAllTypeView() {
        // Adds delegates in screen order: empty view first, then the three result rows, the header
        // and recommendations, and finally the grid.
        initEmptyView(VIEW_TYPE_SEARCH_EMPTY);
        //搜索的结果标题以及数据
        initSearchResultList();
        initOtherResultList();
        initRootTypeList();
    }

    private void initSearchResultList() {
        mSearchResultAdapter = new GDT_FeedAdAdapter(mContext, mSearchResultList, VIEW_TYPE_SEARCH_ITEM, true, false);
        // Single-item delegate (count 1) whose one row hosts a horizontal list over
        // mSearchResultAdapter; binding records the header views for later updates by
        // setSearchResult.
        final BaseDelegateAdapter searchResultDelegate = new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_line_recycler, 1, VIEW_TYPE_SEARCH_ITEM) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ll_title_app = holder.getView(R.id.ll_title_view);
                tv_item_title = holder.getView(R.id.tv_item_title);
                if (tv_item_title != null) {
                    // The title is built from the box text at bind time, so it reflects whatever
                    // is typed when the row binds.
                    tv_item_title.setText("《" + et_search_input.getText().toString() + "》·搜索结果①，热度排名：");
                }
                ImageView iv_hint_source = holder.getView(R.id.iv_hint_source);
                if (iv_hint_source != null) {
                    iv_hint_source.setImageResource(R.mipmap.ic_app_source);
                }
                RecyclerView rv_line_recommend = holder.getView(R.id.rv_line_recommend);
                // Without the nested list the row has nothing more to set up, so binding ends
                // after the header.
                if (rv_line_recommend == null) {
                    return;
                }
                // A new horizontal layout manager is set on every bind before the shared adapter
                // is attached.
                rv_line_recommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                rv_line_recommend.setAdapter(mSearchResultAdapter);
            }
        };
        mDelegateAdapterList.add(searchResultDelegate);
    }

    private void initOtherResultList() {
        mOtherResultAdapter1 = new GDT_FeedAdAdapter(mContext, mOtherResultList1, VIEW_TYPE_OTHER_ITEM_1, true, false);
        // Second row uses the same layout, fed by matches 11 to 20; its title carries the size of
        // mOtherResultList1, e.g. 15 matches give 共5集.
        final BaseDelegateAdapter otherResultDelegate1 = new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_line_recycler, 1, VIEW_TYPE_OTHER_ITEM_1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ll_title_other1 = holder.getView(R.id.ll_title_view);
                tv_item_title_Other1 = holder.getView(R.id.tv_item_title);
                if (tv_item_title_Other1 != null) {
                    tv_item_title_Other1.setText("《" + et_search_input.getText().toString() + "》·搜索结果② 共" + mOtherResultList1.size() + "集：");
                }
                ImageView iv_hint_source = holder.getView(R.id.iv_hint_source);
                if (iv_hint_source != null) {
                    iv_hint_source.setImageResource(R.mipmap.ic_other_srouce);
                }
                RecyclerView rv_line_recommend = holder.getView(R.id.rv_line_recommend);
                if (rv_line_recommend == null) {
                    return;
                }
                rv_line_recommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                rv_line_recommend.setAdapter(mOtherResultAdapter1);
            }
        };
        mDelegateAdapterList.add(otherResultDelegate1);
        // Third row holds every match from the 21st on, with its own count in the title.
        mOtherResultAdapter2 = new GDT_FeedAdAdapter(mContext, mOtherResultList2, VIEW_TYPE_OTHER_ITEM_2, true, false);
        final BaseDelegateAdapter otherResultDelegate2 = new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_line_recycler, 1, VIEW_TYPE_OTHER_ITEM_2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ll_title_other2 = holder.getView(R.id.ll_title_view);
                tv_item_title_Other2 = holder.getView(R.id.tv_item_title);
                if (tv_item_title_Other2 != null) {
                    tv_item_title_Other2.setText("《" + et_search_input.getText().toString() + "》·搜索结果③ 共" + mOtherResultList2.size() + "集：");
                }
                ImageView iv_hint_source = holder.getView(R.id.iv_hint_source);
                if (iv_hint_source != null) {
                    iv_hint_source.setImageResource(R.mipmap.ic_other_srouce);
                }
                RecyclerView rv_line_recommend = holder.getView(R.id.rv_line_recommend);
                if (rv_line_recommend == null) {
                    return;
                }
                rv_line_recommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                rv_line_recommend.setAdapter(mOtherResultAdapter2);
            }
        };
        mDelegateAdapterList.add(otherResultDelegate2);


        // Header row above the recommendations; its news link is visible only when configShowNews
        // is set.
        final BaseDelegateAdapter newsDelegate = new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.view_hint_news, 1, VIEW_TYPE_NEW_TITLE2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                TextView tv_theme_text = holder.itemView.findViewById(R.id.tv_theme_text);
                TextView tv_news_title = holder.itemView.findViewById(R.id.tv_news_title);
                tv_theme_text.setText("美剧推荐");
                if (UserModel.getInstance().configShowNews) {
                    tv_news_title.setVisibility(View.VISIBLE);
                    tv_news_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    tv_news_title.setVisibility(View.GONE);
                }
            }
        };
        mDelegateAdapterList.add(newsDelegate);
        // Recommendations are added as a delegate of their own rather than nested in a row.
        mRecommendAdapter = new GDT_FeedAdAdapter(mContext, mRecommendList, VIEW_TYPE_RECOMMEND, false, true);
        mDelegateAdapterList.add(mRecommendAdapter);
    }

    private void initEmptyView(final int viewType) {
        // Empty-state row: visible whenever mSearchResultList is empty at bind time, so it also
        // shows before any search has run; the view is captured for setSearchResult.
        final BaseDelegateAdapter searchEmptyDelegate = new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.include_empty_search, 1, viewType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                cl_search_empty_view = holder.getView(R.id.cl_empty_view);
                cl_search_empty_view.setVisibility(mSearchResultList.isEmpty() ? View.VISIBLE : View.GONE);
                View tv_user_want = holder.getView(R.id.tv_user_want);
                View tv_search_depth = holder.getView(R.id.tv_search_depth);
                if (tv_user_want != null) {
                    tv_user_want.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCommitMovieDialog();
                        }
                    });
                }
                // Deep search opens the membership page tagged search_depth and also reruns the
                // current query with withDepth set to true.
                if (tv_search_depth != null) {
                    tv_search_depth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VipRechargeActivity_.intent(mActivity).original("search_depth").start();
                            requestSearchResult(true);
                        }
                    });
                }
            }
        };
        mDelegateAdapterList.add(searchEmptyDelegate);
    }

    private void initRootTypeList() {
        initMovieGridView();
    }

    private void initMovieGridView() {
        // Grid delegate over mSelectDataList, added last so it sits at the bottom of the list.
        mMovieTypeAdapter = new GDT_FeedAdAdapter(mContext, mSelectDataList, VIEW_TYPE_LINE_MOVIE_TYPE_GRID);
        mDelegateAdapterList.add(mMovieTypeAdapter);
    }

    @Override
    @OnClick({R.id.iv_search_result, R.id.iv_search_clean, R.id.iv_finish_activity})
    public void onClick(View view) {
        // The base class handles the click first; clearing the box fires the text watcher, whose
        // empty-text path hides the suggestion panel.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_finish_activity:
                finish();
                break;
            case R.id.iv_search_result:
                requestSearchResult(false);
                break;
            case R.id.iv_search_clean:
                et_search_input.setText("");
                break;
            default:
                break;
        }
    }

    private void showCommitMovieDialog() {
        // Opens the feedback questionnaire from the empty view's request button, passing two
        // callbacks to DialogHelper.
        DialogHelper.showQuestionnaireDialog(mActivity, "意见反馈", new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void requestSearchHint() {
        // Fetches suggestions for the trimmed box text. Empty text, or text equal to
        // initSearchName, hides the panel without a request; the second case also clears
        // initSearchName so the next edit fetches again. A failed request, an exception or an
        // empty reply also hides the panel.
        try {
            final String searchWorld = et_search_input.getText().toString().trim();
            if (TextUtils.isEmpty(searchWorld)) {
                hideSearchHintView();
                return;
            }
            // initSearchName holds a name placed in the box from the intent or a suggestion tap,
            // so matching it means the text did not come from typing.
            if (TextUtils.equals(searchWorld, initSearchName)) {
                initSearchName = "";
                hideSearchHintView();
                return;
            }
            // keyword is added to the map returned by getParamMap before the request is built.
            final HashMap<String, String> paramMap = UserModel.getInstance().getParamMap();
            paramMap.put("keyword", searchWorld);
            RequestEntity requestEntity = new RequestEntity(UrlConfig.searchHint, paramMap);

            OkHttpUtils.get()
                    .url(requestEntity.getUrl())
                    .params(requestEntity.getParams())
                    .build()
                    .execute(new NetCallBack<List<AmjDetailBean>>() {
                        @Override
                        public void onResult(List<AmjDetailBean> amjDetailBeans) {
                            try {
                                if (amjDetailBeans == null || amjDetailBeans.isEmpty()) {
                                    hideSearchHintView();
                                    return;
                                }
                                mSearchHintList.clear();
                                // The box is read again because it may have changed while the
                                // request was in flight; the adapter's hintText is set to this
                                // latest text.
                                final String searchText = et_search_input.getText().toString().trim();
                                if (!TextUtils.isEmpty(searchText)) {
                                    mSearchHintList.addAll(amjDetailBeans);
                                }
                                if (mKeywordHintAdapter != null) {
                                    mKeywordHintAdapter.hintText = searchText;
                                    mKeywordHintAdapter.notifyDataSetChanged();
                                }
                                // A box emptied meanwhile keeps the panel closed.
                                ll_search_hint.setVisibility(TextUtils.isEmpty(searchText) ? View.GONE : View.VISIBLE);
                            } catch (Exception e) {
                                RecordBugEngine.recordBug(e);
                            }
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onFail(final String amjResponse) {
                            hideSearchHintView();
                        }

                    });

        } catch (Exception e) {
            hideSearchHintView();
            RecordBugEngine.recordBug(e);
        }
    }

    /**
     * Clears the suggestions and hides the panel; requires mKeywordHintAdapter to exist, i.e.
     * initRootHintList must already have run.
     */
    private void hideSearchHintView() {
        mSearchHintList.clear();
        mKeywordHintAdapter.notifyDataSetChanged();
        ll_search_hint.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the suggestion panel so it is not left open on return.
        hideSearchHintView();
    }

    private void requestSearchResult(final boolean refreshDepth) {
        // Hides suggestions and keyboard, rejects blank input with a toast, records history and an
        // event, then empties the three rows and sends the title request. The recommendation
        // request is sent independently. refreshDepth true asks for a deep search and toasts the
        // number of results.
        try {
            hideSearchHintView();
            EditUtils.hideKeyboard(mActivity);
            mSearchWorld = et_search_input.getText().toString().trim();
            if (TextUtils.isEmpty(mSearchWorld)) {
                ToastUtils.showToast("请输入电影名字");
                return;
            }
            SearchMovieUtils.saveHistoryList(mSearchWorld);
            CustomEventStatisticsUtils.onEventStatistics(mContext, "AMJ_MOVIE_SEARCH_1030", "搜索的电影关键词 : " + mSearchWorld);
            /**
             * 1. 先请求APP的搜索结果;
             */
            {
                // Rows are emptied before the request so matches from the previous query do not
                // stay visible under the new one.
                mSearchResultList.clear();
                mSearchResultAdapter.notifyDataSetChanged();
                mOtherResultList1.clear();
                mOtherResultAdapter1.notifyDataSetChanged();
                mOtherResultList2.clear();
                mOtherResultAdapter2.notifyDataSetChanged();

                final HashMap<String, String> payloadMap1 = UserModel.getInstance().getParamMap();
                payloadMap1.put("keyword", mSearchWorld);
                payloadMap1.put("withDesc", "false");
                payloadMap1.put("withEpisodes", "false");
                // withDepth carries refreshDepth as the string true or false.
                payloadMap1.put("withDepth", String.valueOf(refreshDepth));
                // The progress dialog opened here is dismissed in this request's onFinish.
                showProgressDialog(mSearchWorld);
                RequestEntity requestEntity1 = new RequestEntity(UrlConfig.searchName, payloadMap1);

                OkHttpUtils.get()
                        .url(requestEntity1.getUrl())
                        .params(requestEntity1.getParams())
                        .build()
                        .execute(new NetCallBack<List<AmjDetailBean>>() {
                            @Override
                            public void onResult(List<AmjDetailBean> amjDetailBeans) {
                                try {
                                    if (refreshDepth && amjDetailBeans != null) {
                                        ToastUtils.showToast("深度搜索出" + amjDetailBeans.size() + "个结果");
                                    }
                                    setSearchResult(amjDetailBeans);
                                    if (mRecommendAdapter != null) {
                                        mRecommendAdapter.notifyDataSetChanged();
                                    }
                                    showBannerAndInteraction();
                                } catch (Exception e) {
                                    RecordBugEngine.recordBug(e);
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Ends any pull-to-refresh, closes the progress dialog and hides
                                // suggestions again in case typing reopened the panel meanwhile.
                                if (rl_refresh_root != null) {
                                    rl_refresh_root.finishRefresh();
                                    rl_refresh_root.finishLoadMore();
                                }
                                dismissProgressDialog();
                                hideSearchHintView();
                            }

                            @Override
                            public void onFail(final String amjResponse) {
                                // A failed search shows the empty view, as no results do.
                                setSearchResult(null);
                            }
                        });
            }
            /**
             * 请求美剧推荐列表
             */
            {
                // The recommendation request does not use the query: it asks for one page of
                // US-region titles, using the activity's page number and page size.
                final HashMap<String, String> payloadMap = UserModel.getInstance().getParamMap();
                payloadMap.put("region", "美国");
                payloadMap.put("withDesc", "false");
                payloadMap.put("withEpisodes", "false");
                payloadMap.put("pageNum", String.valueOf(mRequestPageNum));
                payloadMap.put("pageSize", String.valueOf(mRequestPageSize));
                NaviEngine.unifiedSearchRequest(payloadMap, new NetCallBack<AmjDetailListBean>() {
                    @Override
                    public void onResult(AmjDetailListBean amjDetailListBean) {
                        // checkDestroyed stops updates to a closed screen; a null list leaves the
                        // previous recommendations in place.
                        if (checkDestroyed()) return;
                        final List<AmjDetailBean> list = amjDetailListBean.getList();
                        if (list != null) {
                            mRecommendList.clear();
                            mRecommendList.addAll(list);
                            mRecommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Either request's onFinish may end the pull-to-refresh, whichever comes
                        // first.
                        if (rl_refresh_root != null) {
                            rl_refresh_root.finishRefresh();
                            rl_refresh_root.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(final String amjResponse) {
                    }
                });
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (et_search_input != null) {
            // Drops focus from the box each time the screen resumes.
            et_search_input.clearFocus();
        }
    }

    /**
     * Spreads matches across the rows by index: 0 to 9 go to the first, 10 to 19 to the second, 20
     * onward to the third, so 25 matches give 10, 10 and 5. Null counts as empty. No matches show
     * the empty view and hide every row header; otherwise each header shows only if its row has
     * items. The list then scrolls to the top and the membership dialog may appear.
     */
    public void setSearchResult(List<AmjDetailBean> amjDetailBeans) {
        if (amjDetailBeans == null) {
            amjDetailBeans = new ArrayList<>();
        }
        CustomEventStatisticsUtils.onEventStatistics(SearchResultActivity.this,
                "AMJ_MOVIE_SEARCH_1030", "搜索的电影关键词 : " + et_search_input.getText().toString()
                         + "，搜索到的结果数 : " + amjDetailBeans.size());
        // All three rows are cleared before refilling, so a call fully replaces earlier results.
        mSearchResultList.clear();
        mOtherResultList1.clear();
        mOtherResultList2.clear();
        if (amjDetailBeans.isEmpty()) {
            mSearchResultAdapter.notifyDataSetChanged();
            mOtherResultAdapter1.notifyDataSetChanged();
            mOtherResultAdapter2.notifyDataSetChanged();

            if (tv_item_title != null) {
                tv_item_title.setText("搜索结果");
            }
            if (cl_search_empty_view != null) {
                cl_search_empty_view.setVisibility(View.VISIBLE);
            }
            if (ll_title_app != null) {
                ll_title_app.setVisibility(View.GONE);
            }
            if (ll_title_other1 != null) {
                ll_title_other1.setVisibility(View.GONE);
            }
            if (ll_title_other2 != null) {
                ll_title_other2.setVisibility(View.GONE);
            }
        } else {
            if (cl_search_empty_view != null) {
                cl_search_empty_view.setVisibility(View.GONE);
            }
            for (int i = 0; i < amjDetailBeans.size(); i++) {
                final AmjDetailBean amjDetailBean = amjDetailBeans.get(i);
                if (i < 10) {
                    mSearchResultList.add(amjDetailBean);
                } else if (i >= 10 && i < 20) {
                    mOtherResultList1.add(amjDetailBean);
                } else {
                    mOtherResultList2.add(amjDetailBean);
                }
            }
            // Titles are rewritten with the new counts, but only for rows that have already bound.
            if (tv_item_title != null) {
                tv_item_title.setText("《" + et_search_input.getText().toString() + "》·搜索结果① 共" + mSearchResultList.size() + "集，热度排名：");
            }
            if (tv_item_title_Other1 != null) {
                tv_item_title_Other1.setText("《" + et_search_input.getText().toString() + "》·搜索结果② 共" + mOtherResultList1.size() + "集：");
            }
            if (tv_item_title_Other2 != null) {
                tv_item_title_Other2.setText("《" + et_search_input.getText().toString() + "》·搜索结果③ 共" + mOtherResultList2.size() + "集：");
            }
            mSearchResultAdapter.notifyDataSetChanged();
            mOtherResultAdapter1.notifyDataSetChanged();
            mOtherResultAdapter2.notifyDataSetChanged();
            if (ll_title_app != null) {
                if (mSearchResultList.isEmpty()) {
                    ll_title_app.setVisibility(View.GONE);
                } else {
                    ll_title_app.setVisibility(View.VISIBLE);
                }
            }
            if (ll_title_other1 != null) {
                if (mOtherResultList1.isEmpty()) {
                    ll_title_other1.setVisibility(View.GONE);
                } else {
                    ll_title_other1.setVisibility(View.VISIBLE);
                }
            }
            if (ll_title_other2 != null) {
                if (mOtherResultList2.isEmpty()) {
                    ll_title_other2.setVisibility(View.GONE);
                } else {
                    ll_title_other2.setVisibility(View.VISIBLE);
                }
            }
        }
        if (rv_search_result != null) {
            // Scrolls back to the top so the new results start from the first row.
            rv_search_result.scrollToPosition(0);
        }
        // 显示推荐弹窗
        checkRecommendDialog();
    }

    /**
     * 搜索页面弹窗推荐
     */
    private void checkRecommendDialog() {
        // Guards in order: a submitted query, a non-member user, an enabled recommend model and
        // the recharge config switch; the first one that fails returns without a dialog.
        if (TextUtils.isEmpty(mSearchWorld)) return;
        if (UserModel.getInstance().isVip()) return;
        VipRecommendModel recommendModel = UserModel.getInstance().vipRecommendModel;
        if (recommendModel == null || !recommendModel.isEnable()) return;
        // 控制开关
        if (!UserModel.getInstance().configVipRecharge) return;
        String shouldShowRecommend;
        // No matches pick the searchRecommend template and matches pick the searchForce one; an
        // empty template means no dialog.
        if (mSearchResultList.isEmpty()) {// 无结果
            shouldShowRecommend = recommendModel.getSearchRecommend();
        } else {// 有结果
            shouldShowRecommend = recommendModel.getSearchForce();
        }
        if (TextUtils.isEmpty(shouldShowRecommend)) return;
        // A dialog event tagged search is logged before the dialog is shown.
        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
        valueMap.put("dialog_v1", "search");
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_WECHAT_PAY", valueMap);
        String subTitle = mSearchResultList.isEmpty() ? recommendModel.getSearchSub(): "";
        // Cancel label is 再想想 with no matches, otherwise the first row's count, e.g. 7 matches
        // give 7个搜索结果; since that row holds at most 10 matches, the count never exceeds 10.
        String cancelHint = mSearchResultList.isEmpty() ? "再想想" : mSearchResultList.size() + "个搜索结果";
        // The template is formatted with the query, wrapped in 《》 only when the template has no 《
        // of its own; e.g. query X without 《 in the template is inserted as 《X》.
        DialogHelper.showHintDialog(mActivity, String.format(shouldShowRecommend, shouldShowRecommend.contains("《") ? mSearchWorld : ("《" + mSearchWorld + "》")),
                subTitle, "查看会员", cancelHint, new Runnable() {
                    @Override
                    public void run() {
                        // Both buttons open the membership page, tagged no_search or
                        // cancel_search, unless the activity has already been destroyed.
                        if (ActivityUtils.isDestroy(mActivity))return;
                        VipRechargeActivity_.intent(mActivity).original("no_search").start();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isDestroy(mActivity))return;
                        VipRechargeActivity_.intent(mActivity).original("cancel_search").start();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setIndicator(boolean show) {

    }

    @Override
    public void setTypeData(List<AmjDetailBean> selectTypesBeans) {

    }

    @Override
    public boolean isActivityFinished() {
        return false;
    }

    @Override
    protected boolean onCreateShowAD() {
        return false;
    }
}
