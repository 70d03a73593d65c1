/*
 * Runs a keyword search screen. A text field drives a keyword-hint list in its own RecyclerView,
 * and one vlayout DelegateAdapter stacks the sections of rv_result_list in this order: result
 * title, normal/depth tabs, result grid, empty placeholder, load-more bar, then feedback,
 * adventure and now-playing sections. Submitting goes through loadData4NetWork or selectTitTleTab
 * to checkAndRequestSearch and requestMediaSearch, and parseAmjResultList then fills the normal or
 * depth list and rebuilds the title, tabs and more-bar beans. After a search completes, either a
 * VIP recommendation dialog or an interaction ad may follow. State such as mSearchWorld,
 * initSearchName, mRequestPageNum and sCurrentDepthSearch is shared across these steps, and
 * initListener needs the adapters that initViewData creates.
 */
package com.velmeria.amj.page.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.ad.RandomUtils;
import com.velmeria.amj.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.adapter.KeywordHintAdapter;
import com.velmeria.amj.adapter.VlayoutAdventureLineAdapter;
import com.velmeria.amj.adapter.VlayoutContent2Adapter;
import com.velmeria.amj.adapter.VlayoutContent3Adapter;
import com.velmeria.amj.adapter.VlayoutContentAdapter;
import com.velmeria.amj.adapter.VlayoutEmptyResultAdapter;
import com.velmeria.amj.adapter.VlayoutTitleAdapter;
import com.velmeria.amj.adapter.VlayoutYSearchMoreAdapter;
import com.velmeria.amj.adapter.VlayoutYSelectItemAdapter;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.http.NaviEngine;
import com.velmeria.amj.http.NetCallBack;
import com.velmeria.amj.network.RxUtils;
import com.velmeria.amj.page.activity.bean.SearchMoreBean;
import com.velmeria.amj.page.activity.bean.SearchResultOriginalBean;
import com.velmeria.amj.page.activity.bean.VlayoutTitleBean;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.page.fragment.bean.AmjDetailListBean;
import com.velmeria.amj.page.fragment.bean.BaseResponse;
import com.velmeria.amj.utils.ActivityUtils;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.DialogHelper;
import com.velmeria.amj.utils.EditUtils;
import com.velmeria.amj.view.bean.DownloadAppModel;
import com.velmeria.amj.view.bean.VipRecommendModel;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tendcloud.tenddata.TalkingDataSearch;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchResultActivityNew extends BaseActivityNew {

    /**
     * Keyword input. It is declared as a TextView, but the hint click handler casts it to
     * EditText, so the bound view must be an EditText.
     */
    TextView tv_search_media;

    /**
     * Shown inside the hint panel only for non-VIP users when recharge is enabled and the VIP
     * model supplies a search hint text.
     */
    TextView tv_vip_hint;

    /**
     * Clear button. tv_search_media(Editable) hides it while the field is blank.
     */
    View iv_clear_text;

    View iv_enter_result;

    /**
     * Container of the hint list. parseAmjHintList makes it visible and hideSearchHintView sets it
     * to GONE.
     */
    View ll_search_hint;

    RecyclerView rv_search_hint;

    // 提示adapter
    private final ArrayList<AmjDetailBean> mSearchHintList=new ArrayList<>();
    /**
     * Renders mSearchHintList. Its hintText is set to the query that produced the current hints.
     */
    private KeywordHintAdapter mKeywordHintAdapter;

    /**
     * Hosts every vlayout section through the DelegateAdapter built in initViewData.
     */
    RecyclerView rv_result_list;

    // vLayout布局管理适配器
    private final List<DelegateAdapter.Adapter> mDelegateAdapterList = new LinkedList<>();

    /**
     * Holds a single title bean. parseAmjResultList replaces it on each parsed page so the header
     * shows the result total.
     */
    private final List<VlayoutTitleBean> mSearchTitleList = new ArrayList<>();
    private VlayoutTitleAdapter mVlayoutResultTitleAdapter;

    /**
     * Stays empty until a search response is parsed. refreshResultTabView then fills it with the
     * two tabs, and a null response clears it again.
     */
    private final List<SearchResultOriginalBean> mSearchResultTabList = new ArrayList<>();
    private VlayoutYSelectItemAdapter mVlayoutResultTabAdapter;

    // 正常的搜索内容
    private final List<AmjDetailBean> mSearchNormalResultList = new ArrayList<>();
    // 深度搜索内容
    private final List<AmjDetailBean> mSearchDepthResultList = new ArrayList<>();

    // 无搜索结果
    private final List<Object> mSearchEmptyList = new ArrayList<>();
    /**
     * Its rows come from mSearchEmptyList, which holds one placeholder Object exactly when the
     * shown result list is null or empty.
     */
    private VlayoutEmptyResultAdapter mVlayoutEmptyResultAdapter;

    // 加载下一页/深度搜索
    private final List<SearchMoreBean> mSearchMoreList = new ArrayList<>();
    /**
     * mSearchMoreList holds one SearchMoreBean carrying the depth, first-page and last-page flags
     * of the last parsed page.
     */
    private VlayoutYSearchMoreAdapter mVlayoutYSearchMoreAdapter;

    /**
     * Built over mSearchNormalResultList, but refreshResultView hands it either the normal or the
     * depth list through setDataListAndRefresh.
     */
    private BaseRecycleViewAdapter mVlayoutMediaResultAdapter;


    // 冒险推荐
    private final List<List<AmjDetailBean>> mAdventureList=new ArrayList<>();
    /**
     * mAdventureList holds at most one row, because requestAdventureData clears it before adding
     * the fetched page.
     */
    private VlayoutAdventureLineAdapter mVlayoutAdventureLineAdapter;


    // 正在热播推荐
    private final List<AmjDetailBean> mRecommendList=new ArrayList<>();
    private BaseRecycleViewAdapter mVlayoutRecommendAdapter;


    /**
     * Neither a banner nor an interaction ad is requested at creation. The two type methods below
     * return the search slot constants.
     */
    @Override
    protected boolean onCreateShowBannerAD() {
        return false;
    }

    @Override
    protected boolean onCreateShowInteractionAD() {
        return false;
    }

    @Override
    protected int bannerPositionADType() {
        return ADLoadRomUtils.BANNER_TYPE_SEARCH;
    }


    @Override
    protected int interactionPositionADType() {
        return ADLoadRomUtils.INTERACTION_TYPE_SEARCH;
    }

    @Override
    protected void initViewData() {
        UserModel.getInstance().sShouldHooliganismInteraction = true;
        // Copying the keyword into initSearchName makes requestSearchHint, which skips text equal
        // to initSearchName, ignore the prefilled keyword.
        initSearchName = mSearchWorld;
        tv_search_media.setText(mSearchWorld);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        // Must fill mDelegateAdapterList before setAdapters reads it. The order in which sections
        // are added is their order on screen.
        initVlayoutView();
        delegateAdapter.setAdapters(mDelegateAdapterList);
        rv_result_list.setLayoutManager(layoutManager);
        rv_result_list.setAdapter(delegateAdapter);
    }

    /**
     * Each init method appends one adapter, so reordering these calls reorders the sections. The
     * hint list is the one exception: it is a separate RecyclerView and is not added to the
     * delegate list.
     */
    private void initVlayoutView() {
        initSearchHintView();

        initSearchTitle();
        initSearchTab();
        initResultList();
        initEmptyView();
        initLoadMoreView();

        initOpinionTitle();
        initAdventureTitle();
        initAdventureView();
        initRecommendTitle();
        initRecommendView();
    }


    // 搜索提示列表
    private void initSearchHintView(){
        // The hint list uses a plain vertical LinearLayoutManager on rv_search_hint and is not one
        // of the vlayout sections.
        mKeywordHintAdapter = new KeywordHintAdapter(mContext, mSearchHintList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_search_hint.setLayoutManager(layoutManager);
        rv_search_hint.setAdapter(mKeywordHintAdapter);
    }

    //搜索结果标题
    private void initSearchTitle(){
        // The initial header is a plain "搜索结果" title. parseAmjResultList later swaps in a bean
        // that shows the count.
        VlayoutTitleBean titleBean = new VlayoutTitleBean();
        titleBean.setTitleName("搜索结果");
        titleBean.setTextColor(getResColor(R.color.rgb_app_color_end));
        titleBean.setTitleIcon(R.mipmap.ic_search_result);
        mSearchTitleList.add(titleBean);
        mVlayoutResultTitleAdapter = new VlayoutTitleAdapter(mActivity, mSearchTitleList);
        mDelegateAdapterList.add(mVlayoutResultTitleAdapter);
    }

    // 搜索结果选择
    private void initSearchTab(){
        // Starts with an empty tab list, so no tabs appear before the first parsed response.
        mVlayoutResultTabAdapter=new VlayoutYSelectItemAdapter(mActivity,mSearchResultTabList);
        mDelegateAdapterList.add(mVlayoutResultTabAdapter);
    }

    //搜索结果列表
    private void initResultList(){
        // Either value of showComicHome builds a VlayoutContent3Adapter over
        // mSearchNormalResultList with 3 as the last argument.
        if (UserModel.getInstance().showComicHome()) {
            mVlayoutMediaResultAdapter = new VlayoutContent3Adapter(mActivity,mSearchNormalResultList, 3);
        } else {
            mVlayoutMediaResultAdapter = new VlayoutContent3Adapter(mActivity,mSearchNormalResultList, 3);
        }
        mDelegateAdapterList.add(mVlayoutMediaResultAdapter);
    }

    // 无搜索结果
    private void initEmptyView(){
        mVlayoutEmptyResultAdapter = new VlayoutEmptyResultAdapter(mActivity, mSearchEmptyList);
        // The placeholder visibility flag is set here, but rows only exist while mSearchEmptyList
        // holds its placeholder.
        mVlayoutEmptyResultAdapter.setEmptyViewVisible(true);
        mDelegateAdapterList.add(mVlayoutEmptyResultAdapter);
    }

    // 加载下一页/深度搜索
    private void initLoadMoreView(){
        // Its single bean is rebuilt on every parsed page, and its buttons reach initListener's
        // onLoadNext and onLoadDepth.
        mVlayoutYSearchMoreAdapter=new VlayoutYSearchMoreAdapter(mActivity, mSearchMoreList);
        mDelegateAdapterList.add(mVlayoutYSearchMoreAdapter);
    }

    // 问卷调查
    private void initOpinionTitle(){
        // A fixed feedback title. Clicking it opens the questionnaire dialog with two callbacks
        // that do nothing.
        List<VlayoutTitleBean> titleBeanList=new ArrayList<>();
        VlayoutTitleBean vlayoutTitleBean = new VlayoutTitleBean();
        vlayoutTitleBean.setTitleName("搜索-意见反馈");
        vlayoutTitleBean.setTextColor(getResColor(R.color.rgb_88_160_245));
        vlayoutTitleBean.setTitleIcon(R.mipmap.ic_title_comment);
        vlayoutTitleBean.setFunIcon(R.mipmap.ic_arrow_right);
        vlayoutTitleBean.setOnTiTleClickListener(new VlayoutTitleBean.OnTiTleClickListener() {

            @Override
            public void onTitleClick(VlayoutTitleBean vlayoutTitleBean) {
                DialogHelper.showQuestionnaireDialog(mActivity,
                        "意见反馈",
                        new Runnable() {
                            @Override
                            public void run() {
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                            }
                        }
                );
            }
        });
        titleBeanList.add(vlayoutTitleBean);
        VlayoutTitleAdapter vlayoutTitleAdapter = new VlayoutTitleAdapter(mActivity, titleBeanList);
        mDelegateAdapterList.add(vlayoutTitleAdapter);
    }
    //冒险互动
    private void initAdventureTitle(){
        // A fixed "优质高能" title above the adventure row. Its click listener does nothing.
        List<VlayoutTitleBean> titleBeanList=new ArrayList<>();
        VlayoutTitleBean vlayoutTitleBean = new VlayoutTitleBean();
        vlayoutTitleBean.setTitleName("优质高能");
        vlayoutTitleBean.setTextColor(getResColor(R.color.rgb_app_color_start));
        vlayoutTitleBean.setTitleIcon(R.mipmap.ic_actor_star);
        vlayoutTitleBean.setFunIcon(R.mipmap.ic_arrow_right);
        vlayoutTitleBean.setOnTiTleClickListener(new VlayoutTitleBean.OnTiTleClickListener() {

            @Override
            public void onTitleClick(VlayoutTitleBean vlayoutTitleBean) {
            }
        });
        titleBeanList.add(vlayoutTitleBean);
        VlayoutTitleAdapter vlayoutTitleAdapter = new VlayoutTitleAdapter(mActivity, titleBeanList);
        mDelegateAdapterList.add(vlayoutTitleAdapter);
    }

    // 冒险互动-多条横向
    private void initAdventureView(){
        // Shows mAdventureList, which requestAdventureData refills with one page of items.
        mVlayoutAdventureLineAdapter=new VlayoutAdventureLineAdapter(mActivity,mAdventureList);
        mDelegateAdapterList.add(mVlayoutAdventureLineAdapter);
    }

    // 正在热播列表
    private void initRecommendTitle(){
        List<VlayoutTitleBean> titleBeanList=new ArrayList<>();
        VlayoutTitleBean vlayoutTitleBean = new VlayoutTitleBean();
        vlayoutTitleBean.setTitleName("正在热播");
        vlayoutTitleBean.setTextColor(getResColor(R.color.rgb_250_184_116));
        vlayoutTitleBean.setTitleIcon(R.mipmap.tab_home_fragment_selected);
        vlayoutTitleBean.setFunIcon(R.mipmap.ic_arrow_right);
        vlayoutTitleBean.setOnTiTleClickListener(new VlayoutTitleBean.OnTiTleClickListener() {

            @Override
            public void onTitleClick(VlayoutTitleBean vlayoutTitleBean) {
            }
        });
        titleBeanList.add(vlayoutTitleBean);
        VlayoutTitleAdapter vlayoutTitleAdapter = new VlayoutTitleAdapter(mActivity, titleBeanList);
        mDelegateAdapterList.add(vlayoutTitleAdapter);
    }

    // 正在热播列表
    private void initRecommendView(){
        // Comic-home mode uses VlayoutContent2Adapter, otherwise VlayoutContentAdapter. Both read
        // mRecommendList.
        if (UserModel.getInstance().showComicHome()) {
            mVlayoutRecommendAdapter = new VlayoutContent2Adapter(mActivity, mRecommendList, 3);
        } else {
            mVlayoutRecommendAdapter = new VlayoutContentAdapter(mActivity, mRecommendList, 3);
        }
        mDelegateAdapterList.add(mVlayoutRecommendAdapter);
    }






    @Override
    protected void OtherOperates() {

    }

    @Override
    protected void initListener() {
        if (mVlayoutResultTabAdapter!=null) {
            mVlayoutResultTabAdapter.setSelectParamsChangeListener(new VlayoutYSelectItemAdapter.SelectParamsChangeListener() {
                @Override
                public void onParamChange(boolean isDepth){
                    // Switching tabs always restarts from page 1 in the chosen mode.
                    selectTitTleTab(isDepth);
                }
            });
        }
        mKeywordHintAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<AmjDetailBean, KeywordHintAdapter.KeywordHintHolder>() {
            @Override
            public void onItemClick(AmjDetailBean detailBean, KeywordHintAdapter.KeywordHintHolder keywordHintHolder, int position, int itemViewType) {
                // initSearchName is set before the text is written, so requestSearchHint skips
                // this text if it runs for the change. hideSearchHintView then resets
                // initSearchName and the search runs with the chosen name.
                initSearchName=detailBean.getName();
                EditUtils.cursorFollow((EditText) tv_search_media, initSearchName);
                hideSearchHintView();
                iv_enter_result();
            }
        });
        // A raw listener, so items that are null or not an AmjDetailBean are ignored. Valid clicks
        // record the item name under INPUT_KEYWORD_SEARCH, then open the detail screen.
        mVlayoutMediaResultAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object t, Object viewHolder, int position, int itemViewType) {
                if (t == null){
                    return;
                }
                if (!(t instanceof AmjDetailBean)) {
                    return;
                }
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("click_v1", ((AmjDetailBean) t).getName());
                CustomEventStatisticsUtils.onEventStatistics(mContext, "INPUT_KEYWORD_SEARCH", valueMap);
                UserModel.getInstance().startAmjDetailActivity(mActivity, (AmjDetailBean) t);
            }
        });
        // Recommendation clicks open the detail screen without recording a statistic.
        mVlayoutRecommendAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object t, Object viewHolder, int position, int itemViewType) {
                if (t == null){
                    return;
                }
                if (!(t instanceof AmjDetailBean)) {
                    return;
                }
                UserModel.getInstance().startAmjDetailActivity(mActivity,  (AmjDetailBean) t);
            }
        });
        if (mVlayoutEmptyResultAdapter!=null) {
            mVlayoutEmptyResultAdapter.setOnSearchDepthClickListener(new VlayoutEmptyResultAdapter.OnSearchDepthClickListener() {
                @Override
                public void onVipRecharge() {
                    // The empty view's callback starts a depth search from page 1 via
                    // selectTitTleTab, which may also open the recharge screen first.
                    selectTitTleTab(true);
                }
            });
        }
        mVlayoutYSearchMoreAdapter.setOnLoadClickListener(new VlayoutYSearchMoreAdapter.OnLoadClickListener() {
            @Override
            public void onLoadNext(boolean isDepth) {
                // Unlike the tab path, this does not reset mRequestPageNum, which keeps the next
                // page that parseAmjResultList stored.
                checkAndRequestSearch(isDepth);
            }

            @Override
            public void onLoadDepth() {
                selectTitTleTab(true);
            }
        });
    }

    /**
     * 选择不同的搜索模式
     * @param isDepth 是否深度搜索
     */
    private void selectTitTleTab(boolean isDepth){
        if (isDepth){
            if (!UserModel.getInstance().isVip()&&
                    UserModel.getInstance().configVipRecharge&&
                    UserModel.getInstance().configForceVipRecommend){
                VipRechargeActivity_.intent(mActivity).original("search_depth").start();
            }
        }
        mRequestPageNum=1;
        requestPagerData(isDepth);
    }


    /**
     * When true, the next loadData4NetWork clears it and refreshes only the two recommendation
     * feeds, without a keyword search.
     */
    boolean onlyOpenPager=false;
    @Override
    protected void loadData4NetWork() {
        if (onlyOpenPager){
            onlyOpenPager=false;
            requestAdventureData();
            requestRecommendData();
            return;
        }
        // A plain load or submit always restarts a normal search from page 1, even if the depth
        // tab was selected.
        mRequestPageNum=1;
        requestPagerData(false);
    }

    private void requestPagerData(boolean isDepth){
        // The keyword search may stop early on a blank keyword, but the two recommendation feeds
        // are requested regardless.
        checkAndRequestSearch(isDepth);
        requestAdventureData();
        requestRecommendData();
    }


    /**
     * A blank trimmed text hides the panel, and text equal to initSearchName is skipped to avoid
     * re-requesting hints already shown. Any other text is recorded as hint_v1, then requested.
     * Exceptions are recorded instead of thrown.
     */
    private void requestSearchHint() {
        try {
            String searchWorld = tv_search_media.getText().toString().trim();
            if (TextUtils.isEmpty(searchWorld)) {
                hideSearchHintView();
                return;
            }
            if (TextUtils.equals(searchWorld, initSearchName)) {
                return;
            }
            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
            valueMap.put("hint_v1",searchWorld);
            CustomEventStatisticsUtils.onEventStatistics(mContext, "INPUT_KEYWORD_SEARCH", valueMap);
            requestMediaSearchHint(searchWorld);
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }


    // 获取视频提示
    private void requestMediaSearchHint(String searchWorld) {
        // Hints always ask for the first page of 24 entries.
        HashMap<String, Object> paramMap = getParamMap();
        // 分页参数
        paramMap.put("pageSize", 24);
        paramMap.put("pageNum", 1);

        paramMap.put("keyword", searchWorld);
        getHttpService()
                .hintKeyword(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<BaseResponse<List<AmjDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<AmjDetailBean>> bean) {
                        // A response that arrives after the activity is destroyed is dropped
                        // before any view is touched.
                        if (isDestroy()) {
                            return;
                        }
                        // A null response and any error both close the hint panel instead of
                        // showing stale entries.
                        if (bean == null) {
                            hideSearchHintView();
                            return;
                        }
                        List<AmjDetailBean> data = bean.getData();
                        parseAmjHintList(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideSearchHintView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    // 解析素材提示list
    private void parseAmjHintList(final List<AmjDetailBean> data) {
        // A null or empty list hides the panel, and so does a field that has become blank while
        // the request was in flight.
        try {
            if (data == null || data.isEmpty()) {
                hideSearchHintView();
                return;
            }
            mSearchHintList.clear();
            // The field is re-read here, so initSearchName becomes the text as it is now rather
            // than the text that was sent. requestSearchHint then skips that exact text until the
            // panel is hidden again.
            initSearchName = tv_search_media.getText().toString().trim();
            if (TextUtils.isEmpty(initSearchName)) {
                hideSearchHintView();
                return;
            }
            mSearchHintList.addAll(data);

            if (mKeywordHintAdapter != null) {
                mKeywordHintAdapter.hintText = initSearchName;
                mKeywordHintAdapter.notifyDataSetChanged();


                VipRecommendModel vipRecommendModel = UserModel.getInstance().vipRecommendModel;
                // The VIP hint is shown only when all four conditions hold: the user is not VIP,
                // recharge is enabled, the model exists and its search hint is not blank.
                // Otherwise it is hidden.
                if (!UserModel.getInstance().isVip() && UserModel.getInstance().configVipRecharge &&
                        vipRecommendModel != null && !blackEmpty(vipRecommendModel.getSearchHint())) {
                    if (tv_vip_hint != null) {
                        tv_vip_hint.setVisibility(View.VISIBLE);
                        tv_vip_hint.setText(vipRecommendModel.getSearchHint());
                    }
                } else {
                    if (tv_vip_hint != null) {
                        tv_vip_hint.setVisibility(View.GONE);
                    }
                }
            }
            // The panel is shown even when the adapter is null, as long as a non-empty list
            // arrived.
            if (ll_search_hint != null) {
                ll_search_hint.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }




    /**
     * Opens the recharge screen with origin "hint_search" unless the activity is already
     * destroyed.
     */
    protected void tv_vip_hint(){
        if (ActivityUtils.isDestroy(mActivity)) {
            return;
        }
        VipRechargeActivity_.intent(mActivity).original("hint_search").start();
    }


    // @描述：检查是否需要请求搜索,或者提示
    private void checkAndRequestSearch(boolean isDepth) {
        // Hiding the hint panel also clears initSearchName, so hints can be requested again for
        // the same text later.
        hideKeyboard();
        hideSearchHintView();
        // The keyword is taken untrimmed. A blank keyword shows a toast and sends no request, and
        // mSearchWorld keeps the blank value.
        mSearchWorld = tv_search_media.getText().toString();
        if (blackEmpty(mSearchWorld)) {
            toastSuccess("请输入搜索关键字！");
            return;
        }
        // The progress text is a fixed depth-search label in depth mode, otherwise the keyword
        // itself.
        showProgressDialog(isDepth?"深度搜索中…":mSearchWorld);
        TalkingDataSDK.onSearch(TalkingDataSearch.createSearch()
                .setContent(mSearchWorld));

        requestMediaSearch(isDepth);
    }

    private void requestMediaSearch(boolean isDepth) {
        // The keyword is saved before the request, so it is stored even when the search fails.
        UserModel.getInstance().saveSearchWordBean(mSearchWorld);
        HashMap<String, Object> paramMap = getParamMap();
        paramMap.put("keyword", mSearchWorld);
        // Descriptions are requested only in comic-home mode, episodes are never requested, and
        // withDepth selects the mode.
        paramMap.put("withDesc", UserModel.getInstance().showComicHome());
        paramMap.put("withEpisodes", false);
        paramMap.put("withDepth",isDepth);
        getHttpService()
                .searchKeywordV2(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<BaseResponse<AmjDetailListBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<AmjDetailListBean> bean) {
                        // Parsing errors are caught and recorded here, so a bad page leaves the
                        // lists as they were at the point of failure.
                        try {
                            if (isDestroy()) {
                                return;
                            }
                            dismissProgressDialog();

                            parseAmjResultList(bean);
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // By RxJava's contract, onComplete does not follow onError, so a failed
                        // search shows neither the recommendation dialog nor the ad.
                        dismissProgressDialog();
                        RecordBugEngine.recordBug(e);
                    }

                    @Override
                    public void onComplete() {
                        // Each successful search ends in exactly one of two follow-ups: the VIP
                        // recommendation check when ads are off, otherwise an interaction ad
                        // request.
                        try {
                            if (isDestroy()) {
                                return;
                            }
                            dismissProgressDialog();
                            if (!UserModel.getInstance().isShowAd()) {
                                checkRecommendDialog();
                                return;
                            }
                            requestInteractionAD();
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }
                    }
                });
    }


    /**
     * Time of the last recommendation check that passed the throttle, in milliseconds.
     */
    long showRecommendDialogTimes=0L;
    /**
     * Skips blank keywords, VIP users, and calls within 3333 ms of the last pass. For example, a
     * pass at 10000 ms blocks a call at 12000 but allows one at 13400. The timestamp is updated
     * before any dialog decision, so a pass that ends up showing nothing still starts the window.
     */
    private void checkRecommendDialog() {
        if (TextUtils.isEmpty(mSearchWorld)){
            return;
        }
        if(UserModel.getInstance().isVip()){
            return;
        }
        if (System.currentTimeMillis()-showRecommendDialogTimes<3333){
            return;
        }
        showRecommendDialogTimes =System.currentTimeMillis();
        VipRecommendModel model = UserModel.getInstance().checkRecommendModel();
        DownloadAppModel downloadAppModel = UserModel.getInstance().downloadAppModel;
        // The VIP dialog branch needs an enabled recommend model and recharge to be configured.
        // Otherwise the download-limit notice may be shown instead.
        if (model != null && model.isEnable() && UserModel.getInstance().configVipRecharge) {
            if (model == null) {
                return;
            }
            String recommend4No;
            // The template choice follows only the normal list: no normal results uses the
            // recommend text, any normal results uses the force text.
            if (mSearchNormalResultList.isEmpty()) {
                recommend4No = model.getSearchRecommend();
            } else {
                recommend4No = model.getSearchForce();
            }
            if (TextUtils.isEmpty(recommend4No)) {
                return;
            }

            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
            valueMap.put("dialog_v1", "search");
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_WECHAT_PAY", valueMap);


            // If the template lacks "《", the keyword is wrapped before formatting. For example,
            // template "没找到%s" with keyword ABC gives "没找到《ABC》". The cancel label is "再想想" when
            // the normal list is empty, otherwise the size of the current mode's list, e.g.
            // "12个搜索结果".
            DialogHelper.showHintDialog(mActivity,
                    String.format(recommend4No, recommend4No.contains("《") ? mSearchWorld : "《" + mSearchWorld + "》"),
                    mSearchNormalResultList.isEmpty() ? model.getSearchSub() : "",
                    "查看会员",
                    mSearchNormalResultList.isEmpty() ? "再想想" :((sCurrentDepthSearch?mSearchDepthResultList:mSearchNormalResultList).size() + "个搜索结果"),
                    new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityUtils.isDestroy(mActivity)) {
                                return;
                            }
                            VipRechargeActivity_.intent(mActivity).original("no_search").start();
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityUtils.isDestroy(mActivity)) {
                                return;
                            }
                            // Dismissing the dialog leads to recharge only when forced VIP
                            // recommendation is configured.
                            if (!UserModel.getInstance().configForceVipRecommend) {
                                return;
                            }
                            VipRechargeActivity_.intent(mActivity).original("cancel_search").start();
                        }
                    });
        } else if ((sCurrentDepthSearch?mSearchDepthResultList.isEmpty():mSearchNormalResultList.isEmpty()) && UserModel.getInstance().isShowDownloadUI() && downloadAppModel.isShowLimitText()) {
            // The notice applies when the current mode's list is empty and both download-UI flags
            // are set. The limit text is formatted with the keyword wrapped in 《》 before it is
            // shown.
            String limitText = downloadAppModel.getPlayLimitText();
            if (!TextUtils.isEmpty(limitText)) {
                limitText = String.format(limitText, "《" + mSearchWorld + "》");
            }
            DialogHelper.showNotifyDialog(mActivity, limitText, null);
        }
    }


    // 搜索关键字
    String mSearchWorld ="";
    /**
     * Text whose hints are shown or should be skipped. It is reset to "" whenever the panel is
     * hidden.
     */
    private String initSearchName = "";
    // 当前是否为深度搜索结果
    private boolean sCurrentDepthSearch =false;
    private void parseAmjResultList(BaseResponse<AmjDetailListBean> response) {
        // A null response, data or result list clears both result lists and the tabs and shows the
        // empty view. Exceptions thrown while parsing are caught and recorded by the caller's onNext.
        if (response == null||response.getData()==null||response.getData().getList()==null) {
            mSearchResultTabList.clear();

            mSearchNormalResultList.clear();
            mSearchDepthResultList.clear();
            refreshResultView(null);
            return;
        }
        AmjDetailListBean data = response.getData();
        List<AmjDetailBean> list = data.getList();
        // The server's next page number is stored, and the next load-more in the same mode starts
        // from it.
        mRequestPageNum=data.getNextPage();

        boolean depth = data.isDepth();
        boolean faker = data.isFaker();
        boolean isFirstPage = data.isFirstPage();
        boolean isLastPage = data.isLastPage();
        long total = data.getTotal();
        // A reported total of 0 falls back to this page's size. For example, total 0 with 12 items
        // gives the header "共12个搜索结果：".
        if (total==0){
            total=list.size();
        }else {
            total=data.getTotal();
        }

        sCurrentDepthSearch =depth;
        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
        // A first page replaces the mode's list and later pages append to it. The list of the
        // other mode is left untouched. A faker response records 0 as the result count.
        if (depth) {
            if (isFirstPage) {
                mSearchDepthResultList.clear();
            }
            mSearchDepthResultList.addAll(list);
            valueMap.put("depth_v1","关键词："+mSearchWorld+"，结果数："+(faker?0:total));
        }else {
            if (isFirstPage) {
                mSearchNormalResultList.clear();
            }
            mSearchNormalResultList.addAll(list);
            valueMap.put("normal_v1", "关键词：" + mSearchWorld + "，结果数：" + (faker ? 0 : total));
        }
        CustomEventStatisticsUtils.onEventStatistics(mContext, "INPUT_KEYWORD_SEARCH", valueMap);

        mSearchTitleList.clear();
        VlayoutTitleBean titleBean = new VlayoutTitleBean();
        titleBean.setTitleName("共"+total+"个搜索结果：");
        titleBean.setTextColor(getResColor(R.color.rgb_app_color_end));
        titleBean.setTitleIcon(R.mipmap.ic_search_result);
        mSearchTitleList.add(titleBean);
        if (mVlayoutResultTitleAdapter!=null) {
            mVlayoutResultTitleAdapter.notifyDataSetChanged();
        }

        // A depth search with results reports the total. Otherwise a non-first last page warns
        // that there are no more pages.
        if (depth&&!mSearchDepthResultList.isEmpty()){
            toastSuccess("深度搜索出"+total+"个结果");
        }else if (!isFirstPage&&isLastPage){
            toastWarning("已经是最后一页啦！");
        }

        // Tabs are rebuilt here and notified by refreshResultView, so that call must follow.
        refreshResultTabView(depth);
        mSearchMoreList.clear();
        SearchMoreBean searchMoreBean=new SearchMoreBean();
        searchMoreBean.isDepthSearch = depth;
        searchMoreBean.isFistPage = isFirstPage;
        searchMoreBean.isLastPage = isLastPage;
        mSearchMoreList.add(searchMoreBean);


        refreshResultView(depth?mSearchDepthResultList:mSearchNormalResultList);
        // Only first pages scroll back to the top, so appended pages keep the reader's scroll
        // position.
        if (rv_result_list!=null&&isFirstPage) {
            rv_result_list.scrollToPosition(0);
        }
    }

    /**
     * Always rebuilds exactly two tabs, normal then depth, and marks the one matching the parsed
     * mode as selected.
     */
    private void refreshResultTabView(boolean depth){
        mSearchResultTabList.clear();

        SearchResultOriginalBean signNormalSearch = new SearchResultOriginalBean();
        signNormalSearch.tabName = "综合结果";
        signNormalSearch.selected = !depth;
        signNormalSearch.depthSearch = false;
        mSearchResultTabList.add(signNormalSearch);

        SearchResultOriginalBean signDepthSearch = new SearchResultOriginalBean();
        signDepthSearch.tabName = "深度搜索";
        signDepthSearch.selected = depth;
        signDepthSearch.depthSearch = true;
        mSearchResultTabList.add(signDepthSearch);
    }
    /**
     * A null or empty list adds the single empty placeholder. The list reference itself goes to
     * the result adapter, so later appends to that list are what it shows after the next refresh.
     */
    private void refreshResultView(List<AmjDetailBean> list){
        boolean isEmpty=list==null||list.isEmpty();
        if (mVlayoutEmptyResultAdapter!=null){
            mSearchEmptyList.clear();
            if (isEmpty){
                mSearchEmptyList.add(new Object());
            }
            mVlayoutEmptyResultAdapter.notifyDataSetChanged();
        }
        if (mVlayoutResultTabAdapter!=null){
            mVlayoutResultTabAdapter.notifyDataSetChanged();
        }
        if (mVlayoutMediaResultAdapter!=null){
            mVlayoutMediaResultAdapter.setDataListAndRefresh(list);
        }
        if (mVlayoutYSearchMoreAdapter!=null){
            mVlayoutYSearchMoreAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Besides hiding the panel, it empties the hint list and resets initSearchName, so the same
     * text can fetch hints again.
     */
    private void hideSearchHintView() {
        initSearchName = "";
        mSearchHintList.clear();
        if (mKeywordHintAdapter != null) {
            mKeywordHintAdapter.notifyDataSetChanged();
        }
        if (ll_search_hint != null) {
            ll_search_hint.setVisibility(View.GONE);
        }
    }

    //综合确定
    protected boolean tv_search_media(int actionId){
        // Only the search action starts a search. Returning false leaves the action unconsumed in
        // both cases.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            iv_enter_result();
            return false;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always starts with the hint panel closed.
        hideSearchHintView();
    }

    /**
     * The clear button is invisible while the text is blank, and the enter button stays visible
     * either way. Every call then runs requestSearchHint.
     */
    protected void tv_search_media(Editable et){
        if (blackEmpty(et)) {
            iv_clear_text.setVisibility(View.INVISIBLE);
            iv_enter_result.setVisibility(View.VISIBLE);
        } else {
            iv_clear_text.setVisibility(View.VISIBLE);
            iv_enter_result.setVisibility(View.VISIBLE);
        }
        requestSearchHint();
    }

    /**
     * Goes through loadData4NetWork, so a pending onlyOpenPager turns this into a feed refresh
     * without a search.
     */
    protected void iv_enter_result() {
        loadData4NetWork();
    }

    protected void iv_clear_text() {
        // Clearing the text leaves the results in place. Only the field is emptied.
        tv_search_media.setText("");
    }


    // 获取冒险奇事
    protected void requestAdventureData() {
        // Fetches 9 items from a page derived from RandomUtils.returnNumber(3) plus one,
        // restricted to type 100 in comic-home mode.
        HashMap<String, Object> paramMap = getParamMap();
        paramMap.put("withDesc", false);
        paramMap.put("withEpisodes", false);
        if (UserModel.getInstance().showComicHome()){
            paramMap.put("type",100);
        }
        paramMap.put("pageSize",9);
        paramMap.put("pageNum", RandomUtils.returnNumber(3) + 1);

        getHttpService()
                .appAdventure(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<BaseResponse<AmjDetailListBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse<AmjDetailListBean> bean) {
                        if (bean == null) {
                            return;
                        }
                        AmjDetailListBean data = bean.getData();
                        if (data==null){
                            return;
                        }
                        List<AmjDetailBean> dataList = data.getList();
                        // Null or empty data leaves the current row in place, and errors are
                        // ignored the same way.
                        if (dataList==null||dataList.isEmpty()){
                            return;
                        }
                        mAdventureList.clear();
                        mAdventureList.add(dataList);
                        if (mVlayoutAdventureLineAdapter!=null){
                            mVlayoutAdventureLineAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 获取正在热播推荐
    protected void requestRecommendData() {

        // Uses UserModel's string-valued parameter map and NaviEngine rather than getHttpService,
        // so every value is put as a String.
        HashMap<String, String> paramMap = UserModel.getInstance().getParamMap();
        if (UserModel.getInstance().showComicHome()){
            paramMap.put("type","100");
        }
        paramMap.put("withDesc", "false");
        paramMap.put("withEpisodes", "false");
        // The page is derived from RandomUtils.returnNumber(20) plus one, so repeated searches can
        // show different recommendations.
        paramMap.put("pageNum", String.valueOf(RandomUtils.returnNumber(20) + 1));
        NaviEngine.unifiedSearchRequest(paramMap, new NetCallBack<AmjDetailListBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onResult(AmjDetailListBean bean) {
                if(isDestroy()){
                    return;
                }
                if (bean == null) {
                    return;
                }
                List<AmjDetailBean> dataList = bean.getList();
                // Only a null list is skipped. An empty list clears the section, and failures
                // leave it as it was.
                if (dataList==null){
                    return;
                }
                mRecommendList.clear();
                mRecommendList.addAll(dataList);
                if (mVlayoutRecommendAdapter !=null){
                    mVlayoutRecommendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    protected void iv_finish_activity() {
        // Closes this screen.
        finish();
    }



}
