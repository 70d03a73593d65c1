/*
 * Checks the server for a newer app version and, if one is found, passes the returned update
 * description to XUpdate to show the update dialog. requestAppUpdate rejects calls that come
 * within 3 seconds of the last response, using the shared static lastUpdateTimeMillis. It sends a
 * running request count and logs each step through statisticsUpdateEvent. An optional
 * AppUpdateResponse hears onCheckStart when the request is subscribed. After a response it hears
 * onCheckFinish, then onNoNewVersion or onNeedUpdate. A network error brings only onNoNewVersion.
 */
package com.velmeria.amj.application;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velmeria.amj.network.IHttpServiceInstance;
import com.velmeria.amj.network.RxUtils;
import com.velmeria.amj.page.fragment.bean.BaseResponse;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.view.bean.AppUpdateBean;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * app 更新 引擎
 */
public class AppUpdateEngine {


    /**
     * Time of the last response received in onNext. It starts at 0, so the first call is never
     * throttled. Because it is set only when a response arrives, requests sent while one is still
     * pending are not throttled.
     */
    public static volatile  long lastUpdateTimeMillis;

    /**
     * 请求更新接口的次数
     */
    public static volatile int requestUpdateTimes;

    /**
     * Outcome callbacks for one update check; onTooFrequently has an empty default, so
     * implementers may skip it.
     */
    public interface AppUpdateResponse{

        // 太频繁了
        default void onTooFrequently(String notice){

        }

        void onCheckStart();

        void onNeedUpdate();

        // 没有新的版本可以更新
        void onNoNewVersion(String exceptionStr);

        void onCheckFinish();
    }


    /**
     * Non-click overload: a throttled call gets the request notice, and a server refusal always
     * ends in onNoNewVersion.
     */
    public static void requestAppUpdate(Context context,AppUpdateResponse appUpdateListener){
        requestAppUpdate(context,appUpdateListener,false);
    }


    public static void requestAppUpdate(Context context,AppUpdateResponse appUpdateListener,boolean isClick){
        // A null context returns at once, with no callbacks and no statistics.
        if(null == context){
            return;
        }
        // Example: last response at 10,000 ms and a call at 12,500 ms gives 2,500 ms, which is
        // within 3,000, so the call is rejected. A gap of exactly 3,000 ms is also rejected. At
        // 13,001 ms the call goes through.
        if(System.currentTimeMillis() - lastUpdateTimeMillis <= 3 * 1000){
            // 太频繁了,请求
            String notice = "请求更新太频繁啦！";
            if(isClick){
                notice = "点击更新太频繁啦！";
            }
            if(null != appUpdateListener){
                appUpdateListener.onTooFrequently(notice);
            }
            statisticsUpdateEvent(notice);
            return;
        }
        statisticsUpdateEvent("发起更新请求");
        HashMap<String, Object> paramMap = UserModel.getInstance().getParamMapNew();

        // The counter is static and shared by all callers. It grows only for requests actually
        // sent, so the first one reports 1 and throttled calls are not counted.
        requestUpdateTimes++;
        // 增加热更发起更新请求的 参数
        paramMap.put("appRobustUpdate",UserModel.getInstance().appRobustUpdate);
        // 发起更新请求的 次数
        paramMap.put("requestUpdateTimes",requestUpdateTimes);

        IHttpServiceInstance.getRestAPIService()
                .appUpdate(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<BaseResponse<AppUpdateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Fires on subscription, before any response arrives.
                        if(null != appUpdateListener){
                            appUpdateListener.onCheckStart();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<AppUpdateBean> updateBean) {
                        try {
                            // Set first, before any check, so every response, failed or not,
                            // starts a new 3-second window.
                            lastUpdateTimeMillis = System.currentTimeMillis();
                            if(null != appUpdateListener){
                                // Always comes before the outcome callback, so a listener can
                                // close its progress UI here.
                                appUpdateListener.onCheckFinish();
                            }
                            if(null == updateBean){
                                if(null != appUpdateListener){
                                    appUpdateListener.onNoNewVersion("AppUpdateBean is null");
                                }
                                statisticsUpdateEvent("onNoNewVersion：AppUpdateBean is null");
                                return;
                            }
                            if(!updateBean.isSuccess()){
                                String msg = updateBean.getMsg();
                                if(null != appUpdateListener){
                                    // A refusal that carries a message on a user click is shown as
                                    // onTooFrequently. Any other refusal becomes onNoNewVersion.
                                    if(!TextUtils.isEmpty(msg) && isClick){
                                        appUpdateListener.onTooFrequently(msg);
                                    }else{
                                        appUpdateListener.onNoNewVersion("updateBean.isSuccess() is false : " + msg);
                                    }
                                }
                                statisticsUpdateEvent("onNoNewVersion：updateBean.isSuccess() is false : " + msg);
                                return;
                            }
                            AppUpdateBean updateData = updateBean.getData();
                            if(null == updateData){
                                if(null != appUpdateListener){
                                    appUpdateListener.onNoNewVersion("AppUpdateBean is null");
                                }
                                statisticsUpdateEvent("onNoNewVersion：AppUpdateBean is null");
                                return;
                            }
                            if(updateData.isNeedUpdate() == false){
                                if(null != appUpdateListener){
                                    appUpdateListener.onNoNewVersion("updateData.isNeedUpdate() is false");
                                }
                                statisticsUpdateEvent("onNoNewVersion：updateData.isNeedUpdate() is false");
                                return;
                            }
                            String appUpdateJson = updateData.getAppUpdateJson();
                            if(TextUtils.isEmpty(appUpdateJson)){
                                if(null != appUpdateListener){
                                    appUpdateListener.onNoNewVersion("parse json error");
                                }
                                statisticsUpdateEvent("onNoNewVersion：parse json error");
                                return;
                            }


                            // Called before the JSON is parsed, so a listener can get onNeedUpdate
                            // and then onNoNewVersion if parsing yields null.
                            if(null != appUpdateListener){
                                appUpdateListener.onNeedUpdate();
                            }


                            UpdateEntity updateEntity = JSONObject.parseObject(appUpdateJson, UpdateEntity.class);
                            if(null == updateEntity){
                                if(null != appUpdateListener){
                                    appUpdateListener.onNoNewVersion("parse json error");
                                }
                                statisticsUpdateEvent("onNoNewVersion：parse json error");
                                return;
                            }
                            statisticsUpdateEvent("onFindNewVersion：show update dialog");
                            // 升级
                            XUpdate.newBuild(context)
                                    .isWifiOnly(false)
                                    .supportBackgroundUpdate(true)
                                    .build()
                                    .update(updateEntity);
                            // Set only after XUpdate has been handed the entity.
                            UserModel.getInstance().sIsShowUpdateDialog = true;

                        }catch (Exception e){
                            // A parse or dialog exception is recorded here, and the listener then
                            // gets no outcome callback after onCheckFinish.
                            RecordBugEngine.recordBug(e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error there is no onCheckFinish and lastUpdateTimeMillis is not
                        // updated, so an immediate retry is not throttled.
                        if(null != appUpdateListener){
                            appUpdateListener.onNoNewVersion(e.getMessage());
                        }
                        statisticsUpdateEvent("onNoNewVersion：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Puts the step text under the key update_app_v1 in the map from getValueMap and reports it as
     * an APP_ASSETS_EVENT through the application context.
     */
    public static void statisticsUpdateEvent(String value) {
        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
        valueMap.put("update_app_v1",value);
        CustomEventStatisticsUtils.onEventStatistics(MjApplication.getContext(), "APP_ASSETS_EVENT", valueMap);
    }

}
