/*
 * Process-wide singleton for user and app state. Persistent values live in SPUtils preferences:
 * privacy consent, account, serialized user, search words, per-account collect and play-history
 * lists, and a play counter. Lists are stored as Gson JSON and rewritten whole on each change.
 * Server-config and ad fields are plain public fields that keep their defaults until callers set
 * them. The logged-in user is cached in userModel and mirrored to preferences by setUserModel and
 * reset. The stored account string drives both isLogin and the per-account list keys.
 */
package com.velmeria.amj.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmeria.amj.R;
import com.velmeria.amj.http.DragFlowBean;
import com.velmeria.amj.page.activity.AmjDetailActivity;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.PhoneUtils;
import com.velmeria.amj.utils.SPUtils;
import com.velmeria.amj.view.bean.DownloadAppModel;
import com.velmeria.amj.view.bean.InviteUserModel;
import com.velmeria.amj.view.bean.UserBean;
import com.velmeria.amj.view.bean.VipRecommendModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户及app全局状态：隐私协议、登录用户、服务端下发的配置
 */
public class UserModel {

    /**
     * Preference keys; renaming any of them orphans the values already stored under the old name.
     */
    private static final String KEY_PRIVACY_AGREE = "user_privacy_agree";
    private static final String KEY_USER_ACCOUNT = "user_account";
    private static final String KEY_PLAY_MOVIE_TIMES = "play_movie_times";
    private static final String KEY_USER_MODEL = "user_model";

    /**
     * volatile so the double-checked locking in getInstance can't hand another thread a partly
     * built instance.
     */
    private static volatile UserModel sInstance;

    /**
     * 服务端配置(ConfigInitEngine 写入)，这里是服务端未应答时的默认值
     */
    public boolean configPreLoadLocation = false;   //同意隐私协议后申请权限
    public boolean configVipRecharge = false;       //显示vip充值入口
    public boolean configShowInvite = false;        //分享入口打开邀请页面
    public boolean configShowRewardHint = false;    //激励视频提示
    public boolean configShowWechat = false;        //显示微信入口
    public boolean configShowDispense = false;      //显示下载/分发入口
    public boolean configShowNews = false;          //显示公告
    public boolean configForceVipRecommend = false; //强制推荐会员
    public String appShareUrl = "";                 //分享app的地址
    public VipRecommendModel vipRecommendModel;     //会员推荐文案
    public DownloadAppModel downloadAppModel;       //下载app配置
    public InviteUserModel inviteUserModel;         //邀请用户配置
    public UserBean userModel;                      //登录用户(登录接口返回)

    public String appRobustUpdate = "";             //热更新版本，随更新检查发送
    public boolean sIsShowUpdateDialog = false;     //已弹出更新对话框

    /**
     * 广告配置(ConfigInitEngine 写入)：概率为 0-100
     */
    public int forceAdChannel = 0;                  //强制广告平台 0自动选择 1穿山甲 2广点通 3广点通(风行)
    public int configThemeProbability = 0;          //广点通的概率
    public int configShowCsjSplashProbability = 0;  //开屏广告的概率
    public int configShowCsjBannerProbability = 0;  //banner广告的概率
    public int configShowCsjInteractionProbability = 0; //插屏广告的概率
    public int configShowCsjRewardProbability = 0;  //激励视频的概率
    public boolean sShouldHooliganismInteraction = false;

    //看完激励视频得到的播放次数
    private int mRewardVideoNumber = 0;

    /**
     * Restores the saved user only when a context exists and an account is stored; otherwise
     * userModel stays null until setUserModel runs.
     */
    private UserModel() {
        if (BaseUtils.getContext() != null && isLogin()) {
            userModel = new Gson().fromJson(SPUtils.getPref(KEY_USER_MODEL, ""), UserBean.class);
        }
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static UserModel getInstance() {
        if (sInstance == null) {
            synchronized (UserModel.class) {
                if (sInstance == null) {
                    sInstance = new UserModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * If the context is missing or the lookup throws, callers get an empty string instead of an
     * exception.
     */
    public String getAppName() {
        try {
            return BaseUtils.getContext().getString(R.string.app_name);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Without a context the answer is false, so consent counts as not given until the context
     * exists.
     */
    public boolean getUserPrivacyAgree() {
        return BaseUtils.getContext() != null && SPUtils.getPref(KEY_PRIVACY_AGREE, false);
    }

    public void setUserPrivacyAgree(boolean agree) {
        SPUtils.storePref(KEY_PRIVACY_AGREE, agree);
    }

    /**
     * 渠道名：manifest 中的 UMENG_CHANNEL
     */
    public String getUmengChannel() {
        // Reads the UMENG_CHANNEL meta-data and falls back to "official" when the key is absent or
        // the lookup throws. Request parameters and SDK init both use this value.
        try {
            ApplicationInfo info = BaseUtils.getContext().getPackageManager().getApplicationInfo(
                    BaseUtils.getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "official";
    }

    /**
     * VIP status comes only from the cached user; when logged out this is false, and isShowAd then
     * returns true.
     */
    public boolean isVip() {
        return userModel != null && userModel.isVip();
    }

    /**
     * 会员不展示广告
     */
    public boolean isShowAd() {
        return !isVip();
    }

    public void addRewardVideoNumber() {
        mRewardVideoNumber++;
    }

    /**
     * 用掉一次播放次数，没有时返回 false
     */
    public boolean cutRewardVideoNumber() {
        // The count never goes below zero: with 0 left it returns false and leaves the count
        // unchanged. It is held in memory only, so it starts at zero in each process.
        if (mRewardVideoNumber <= 0) {
            return false;
        }
        mRewardVideoNumber--;
        return true;
    }

    public String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 没有接入移动安全联盟的 OAID
     */
    public String getDevOaid() {
        return "";
    }

    /**
     * Login is judged only by a non-empty stored account, not by whether userModel has been
     * loaded.
     */
    public boolean isLogin() {
        return getUserAccount().length() > 0;
    }

    public String getUserAccount() {
        return SPUtils.getPref(KEY_USER_ACCOUNT, "");
    }

    public void setUserAccount(String account) {
        // null is stored as empty, which isLogin reads as logged out.
        SPUtils.storePref(KEY_USER_ACCOUNT, account == null ? "" : account);
    }

    /**
     * 登录成功：保存用户
     */
    public void setUserModel(UserBean user) {
        // user must not be null, because its account is read on the last line to mark the session
        // as logged in.
        userModel = user;
        SPUtils.storePref(KEY_USER_MODEL, new Gson().toJson(user));
        setUserAccount(user.getAccount());
    }

    /**
     * 注销：清除登录用户
     */
    public void reset() {
        // Clears the cached user, the stored JSON and the account; with the account empty, the
        // collect and history keys fall back to the logged-out keys.
        userModel = null;
        SPUtils.storePref(KEY_USER_MODEL, "");
        setUserAccount("");
    }

    /**
     * 显示下载/分享app的入口
     */
    public boolean isShowDownloadUI() {
        return configShowDispense;
    }

    /**
     * 收藏列表、播放记录在 SharedPreferences 中的key，每个账号一份
     */
    public String getCollectListKey() {
        // Example: account "u1" gives "collect_list_u1"; when logged out the key is
        // "collect_list_", so guests share one list.
        return "collect_list_" + getUserAccount();
    }

    public String getPlayHistoryKey() {
        return "play_history_" + getUserAccount();
    }

    /**
     * 每个请求都带的公共参数(每次一个新的 map，调用方继续往里加)；服务端的更新检查读 versionCode
     */
    public HashMap<String, String> getParamMap() {
        // A fresh map on each call, so parameters one caller adds never leak into another request.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("versionCode", String.valueOf(PhoneUtils.getVersionCode()));
        paramMap.put("versionName", String.valueOf(PhoneUtils.getVersionName()));
        paramMap.put("channel", getUmengChannel());
        return paramMap;
    }

    /**
     * 同 getParamMap，值为 Object(Retrofit 接口用)
     */
    public HashMap<String, Object> getParamMapNew() {
        // Copies the three string entries into an Object-valued map for Retrofit @QueryMap
        // methods.
        return new HashMap<String, Object>(getParamMap());
    }

    // ---------------- 搜索 ----------------

    private static final String KEY_SEARCH_WORD_LIST = "search_word_list";

    /**
     * 漫画版首页(搜索时带简介、只看漫画类型)；本app为美剧版
     */
    public boolean configShowComicHome = false;

    public boolean showComicHome() {
        return configShowComicHome;
    }

    /**
     * 会员推荐文案，服务端配置未返回时为 null
     */
    public VipRecommendModel checkRecommendModel() {
        return vipRecommendModel;
    }

    /**
     * 保存搜索词：最近的在前，同名的只留一条
     */
    public void saveSearchWordBean(String searchWord) {
        // searchWord must not be null, since equals is called on it. Example: with stored [b, a,
        // c], saving a removes index 1 and inserts at the front, giving [a, b, c].
        List<DragFlowBean> list = getSearchWordBeanList();
        // Walks backwards so that removing an entry doesn't shift the entries still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (searchWord.equals(list.get(i).getHistoryName())) {
                list.remove(i);
            }
        }
        list.add(0, new DragFlowBean(searchWord));
        SPUtils.storePref(KEY_SEARCH_WORD_LIST, new Gson().toJson(list));
    }

    public List<DragFlowBean> getSearchWordBeanList() {
        // When nothing is stored or parsing yields null, a new empty list is returned, so callers
        // can add to it directly.
        List<DragFlowBean> list = new Gson().fromJson(SPUtils.getPref(KEY_SEARCH_WORD_LIST, ""),
                new TypeToken<List<DragFlowBean>>() {
                }.getType());
        return list == null ? new ArrayList<DragFlowBean>() : list;
    }

    /**
     * 热剧列表(详情页的"热剧直达")，未加载时为 null
     */
    public List<AmjDetailBean> mTopAmjList;

    /**
     * 打开影片详情页
     */
    public void startAmjDetailActivity(Context context, AmjDetailBean amjDetailBean) {
        // Does nothing on a null context or bean.
        if (context == null || amjDetailBean == null) {
            return;
        }
        Intent intent = new Intent(context, AmjDetailActivity.class);
        intent.putExtra("app_movie_name", amjDetailBean.getName());
        intent.putExtra("amj_media_id", amjDetailBean.getId());
        intent.putExtra("movie_type_original", amjDetailBean.getOriginal());
        // Starting an activity from a non-Activity context such as the application context needs
        // FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the detail page in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 影片能否播放：下架的影片(状态为负)不能播放
     */
    public boolean checkMediaStatus(AmjDetailBean amjDetailBean) {
        // Example: status -1 is blocked, while 0 and above are playable; a null bean counts as not
        // playable.
        return amjDetailBean != null && amjDetailBean.getStatus() >= 0;
    }

    /**
     * 播放次数(跳转外部浏览器播放时)
     */
    public void statisticsPlayMovieTimes() {
        // Reads, increments and writes the stored counter with a default of 0, so the first call
        // stores 1.
        SPUtils.storePref(KEY_PLAY_MOVIE_TIMES, SPUtils.getPref(KEY_PLAY_MOVIE_TIMES, 0) + 1);
    }

    /**
     * 播放记录：最近的在前，同一影片只留一条
     */
    public void saveHistoryMovieBean(AmjDetailBean amjDetailBean) {
        if (amjDetailBean == null) {
            return;
        }
        // Removes any entry with the same id, then prepends, so a film already recorded moves to
        // the front instead of appearing twice.
        List<AmjDetailBean> list = getMovieBeanList(getPlayHistoryKey());
        removeMovieBean(list, amjDetailBean);
        list.add(0, amjDetailBean);
        SPUtils.storePref(getPlayHistoryKey(), new Gson().toJson(list));
    }

    public boolean isSaveCollectMovieBean(AmjDetailBean amjDetailBean) {
        if (amjDetailBean == null) {
            return false;
        }
        // Parses the whole stored collect list on each call and matches by id only.
        for (AmjDetailBean each : getMovieBeanList(getCollectListKey())) {
            if (each != null && each.getId() == amjDetailBean.getId()) {
                return true;
            }
        }
        return false;
    }

    public void saveCollectMovieBean(AmjDetailBean amjDetailBean) {
        if (amjDetailBean == null) {
            return;
        }
        // Same dedupe-then-prepend as the play history: collecting an already collected film moves
        // it to the front.
        List<AmjDetailBean> list = getMovieBeanList(getCollectListKey());
        removeMovieBean(list, amjDetailBean);
        list.add(0, amjDetailBean);
        SPUtils.storePref(getCollectListKey(), new Gson().toJson(list));
    }

    public void removeCollectMovieBean(AmjDetailBean amjDetailBean) {
        if (amjDetailBean == null) {
            return;
        }
        // Removes by id and rewrites the list even when nothing matched.
        List<AmjDetailBean> list = getMovieBeanList(getCollectListKey());
        removeMovieBean(list, amjDetailBean);
        SPUtils.storePref(getCollectListKey(), new Gson().toJson(list));
    }

    private List<AmjDetailBean> getMovieBeanList(String key) {
        List<AmjDetailBean> list = new Gson().fromJson(SPUtils.getPref(key, ""),
                new TypeToken<List<AmjDetailBean>>() {
                }.getType());
        return list == null ? new ArrayList<AmjDetailBean>() : list;
    }

    /**
     * Also drops null entries left in the stored JSON; iterating backwards keeps removals from
     * skipping items.
     */
    private static void removeMovieBean(List<AmjDetailBean> list, AmjDetailBean amjDetailBean) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == null || list.get(i).getId() == amjDetailBean.getId()) {
                list.remove(i);
            }
        }
    }

    /**
     * OPPO 折叠屏(Find N)不显示播放器的全屏按钮
     */
    public boolean isOppoFoldPhone() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "PEUM00".equalsIgnoreCase(Build.MODEL);
    }
}
