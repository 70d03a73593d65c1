/*
 * Lets the user find Lelink receivers on the same Wi-Fi and connect to one, either by picking a
 * listed device or by resolving a typed pin code. A timed scan drives the LelinkSourceSDK browse.
 * Browse results reach the browse listener, are merged into the shared device list under a
 * class-wide lock, and are shown through the adapter. Connect and disconnect outcomes come back
 * through the SDK connect listener as toasts and statistics events, and a successful connection
 * ends the screen through onDelayFinish. onDestroy detaches both listeners and stops browsing.
 */
package com.velmeria.amj.page.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.IServiceInfoParseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.velmeria.amj.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.adapter.LelinktDeviceListAdapter;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.UiThreadExecutor;

public class LelinkSourceChooseActivity extends BaseActivityNew {

    /**
     * This list is handed to the adapter at construction and never replaced. Every change must be
     * followed by notifyDevices or notifyDataSetChanged. Browse results and pin-code devices are
     * deduplicated by MAC.
     */
    private final List<LelinkServiceInfo> mLelinkServiceInfoList = new ArrayList<>();

    @Override
    protected void OtherOperates() {
    }

    /**
     * Fills the static views, records the current SSID as a statistics event, starts the progress
     * ring and creates the adapter over mLelinkServiceInfoList. initListener dereferences that
     * adapter, so this must run first.
     */
    @Override
    protected void initViewData() {
        ImageLoadUtils.imageLoad2GlideWithAnim(mActivity, "http://cdn.hpplay.com.cn/h5/app/img/helpGuideImg1.png",iv_guide_1);
        ImageLoadUtils.imageLoad2GlideWithAnim(mActivity, "http://cdn.hpplay.com.cn/h5/app/img/helpGuideImg2.png",iv_guide_2);
        String connectWifiSsid = getConnectWifiSsid();
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_WIFI_NAME_1030", "WIFI："+connectWifiSsid);
        tv_wifi_info.setText("请保证投屏设备在同一WIFI下: "+connectWifiSsid);
        initSearchProgress();
        initLeLinkDevices();//初始化
    }

    /**
     * Sets one browse listener and one connect listener on the SDK singleton; onDestroy sets both
     * back to null.
     */
    @Override
    protected void initListener() {
        initLecastBrowseListener();

        // A plain row click does nothing; connecting and disconnecting go through the operate
        // listener below.
        mLelinktDeviceListAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<LelinkServiceInfo, LelinktDeviceListAdapter.LelinktDeviceListHolder>() {
            @Override
            public void onItemClick(LelinkServiceInfo itemData, LelinktDeviceListAdapter.LelinktDeviceListHolder viewHolder, int position, int viewId) {
            }
        });

        mLelinktDeviceListAdapter.setOnDeviceOperateListener(new LelinktDeviceListAdapter.OnDeviceOperateListener() {
            @Override
            public void onConnect(LelinkServiceInfo itemData) {
                startConnectDevice(itemData);
            }

            @Override
            public void onDisconnect(LelinkServiceInfo itemData) {
                // disconnect answers with a boolean that only picks the toast; the list is
                // refreshed in both cases.
                boolean disconnect = LelinkSourceSDK.getInstance().disconnect(itemData);
                if(disconnect){
                    toastSuccess("断开成功");
                }else{
                    toastWarning("断开失败");
                }
                notifyDevices();
            }
        });

        LelinkSourceSDK.getInstance().setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
                String name = lelinkServiceInfo.getName();
                String mac = lelinkServiceInfo.getMac();
                toastSuccess(name + " 连接成功");
                notifyDevices();
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_SUCCESS_NAME_1030", "连接成功："+ name+" "+mac);
                onDelayFinish(lelinkServiceInfo);
            }

            @Override
            public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int errorCode, int extra) {
                // Starts from the generic message and replaces it by errorCode, and for two codes
                // also by extra. For example, errorCode 212010 with extra 212018 picks that case,
                // any other extra under 212010 takes the default branch's message, and an unlisted
                // errorCode keeps the generic one.
                String resultMsg = lelinkServiceInfo.getName() + " 连接断开";
                if (errorCode == 212012) {
                    resultMsg = lelinkServiceInfo.getName() + " 等待用户确认，请操作电视同意";
                } else if (errorCode == 212000) {
                    switch (extra) {
                        case 212013:
                            resultMsg = lelinkServiceInfo.getName() + " 连接被拒绝";
                            break;
                        case 212014:
                            resultMsg =  lelinkServiceInfo.getName() + " 防骚扰响应超时";
                            break;
                        case 212015:
                            resultMsg =  lelinkServiceInfo.getName() + " 已被加入投屏黑名单";
                            break;
                        default:
                            resultMsg =  lelinkServiceInfo.getName() + " 连接断开";
                            break;
                    }
                } else if (errorCode == 212010) {
                    switch (extra) {
                        case 212018:
                            resultMsg =  lelinkServiceInfo.getName() + " 不在线";
                            break;
                        default:
                            resultMsg =  lelinkServiceInfo.getName() + " 连接失败";
                            break;
                    }
                }
                toastWarning(resultMsg);
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_DEVICES_EVENT_1030", "连接失败："+resultMsg);
                notifyDevices();
            }
        });

    }

    /**
     * The connect result does not come back here; it arrives later in the connect listener set in
     * initListener.
     */
    private void startConnectDevice(LelinkServiceInfo itemData) {
        String name = itemData.getName();
        String mac = itemData.getMac();
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_DEVICES_EVENT_1030", "准备连接："+ name+" "+mac);
        LelinkSourceSDK.getInstance().connect(itemData);
    }

    /**
     * Starts a fresh scan by reusing the refresh handler.
     */
    @Override
    protected void loadData4NetWork() {
        if (mLelinkServiceInfoList == null) return;
        iv_refresh_data();
    }

    /**
     * Hides the refresh button until the scan ends and starts the progress chain.
     */
    private void initSearchProgress() {
        pb_wait_search.setMax(100);
        pb_wait_search.setVisibility(View.VISIBLE);
        iv_refresh_data.setVisibility(View.GONE);
        setSearchProgress();
    }

    /**
     * Adds 4 to the ring on each call until it reads 100, then stops browsing and brings back the
     * refresh button. The self-call goes through the subclass override, which posts the next step
     * 200 ms later on the main thread, so a scan from 0 takes 25 steps, about 5 seconds. Progress
     * is reset to 0 at the end so the next scan starts from the beginning, and isDestroy ends the
     * chain once the screen is gone.
     */
    protected void setSearchProgress() {
        if (isDestroy()) return;
        int progress = pb_wait_search.getProgress();
        if (progress == 100) {
            LelinkSourceSDK.getInstance().stopBrowse();
            iv_refresh_data.setVisibility(View.VISIBLE);
            pb_wait_search.setVisibility(View.GONE);
            pb_wait_search.setProgress(0);
            // An empty list here means no browse result added a device before the ring filled.
            if (mLelinkServiceInfoList.isEmpty()) {
                toastSuccess("未搜索到投屏设备，可尝试方法二和方法三");
            }
            return;
        }
        pb_wait_search.setProgress(progress + 4);
        setSearchProgress();
    }

    private void initLecastBrowseListener() {

        LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> lelinkServiceInfoList) {
                // The whole merge runs under one class-wide lock, which the refresh and the
                // pin-code add take too.
                synchronized (LelinkSourceChooseActivity.class) {
                    // resultCode 3 only shows a warning, any other code except 1 is ignored, and
                    // only code 1 brings devices to merge.
                    if (isDestroy()) return;
                    if (resultCode == 3) {
                        toastWarning("搜索超时，可能由于网络原因而出现，请检查网络环境");
                        return;
                    }
                    if (resultCode != 1) return;
                    if (mLelinkServiceInfoList == null) return;
                    boolean hasNewDevice = false;
                    // Entries whose MAC is the literal "unknow" are skipped. Each new device is
                    // appended at once, so repeats inside one batch are also caught: with A listed
                    // and a batch of A, B, B, only one B is added.
                    for (LelinkServiceInfo lelinkServiceInfo : lelinkServiceInfoList) {
                        if (TextUtils.equals(lelinkServiceInfo.getMac(), "unknow")) continue;
                        boolean isRepeat = false;
                        for (LelinkServiceInfo serviceInfo : mLelinkServiceInfoList) {
                            if (TextUtils.equals(serviceInfo.getMac(), lelinkServiceInfo.getMac())) {
                                isRepeat = true;
                                break;
                            }
                        }
                        if (!isRepeat) {
                            hasNewDevice = true;
                            mLelinkServiceInfoList.add(lelinkServiceInfo);
                        }
                    }

                    // When nothing is new, the adapter is not notified and only a repeat event is
                    // recorded.
                    if (!hasNewDevice) {
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_SEARCH_EVENT_1030", "乐播sdk搜索设备 重复数据");
                        return;
                    }

                    // The summary covers the whole list, not just the entries added by this batch.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(" 搜索到的设备名：");
                    for (LelinkServiceInfo lelinkServiceInfo : mLelinkServiceInfoList) {
                        String name = lelinkServiceInfo.getName();
                        String mac = lelinkServiceInfo.getMac();
                        stringBuffer.append(name).append(" ").append(mac).append(";");
                    }
                    notifyDevices();
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_SEARCH_EVENT_1030", "乐播sdk搜索设备 resultCode : "+ resultCode + stringBuffer.toString());
                }
            }
        });
    }

    private LelinktDeviceListAdapter mLelinktDeviceListAdapter;

    /**
     * The adapter holds this same list instance, so later edits to mLelinkServiceInfoList show on
     * the next notify.
     */
    private void initLeLinkDevices() {
        //LinearLayoutManager 表示显示条目为垂直显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_lelink_devices.setLayoutManager(layoutManager);
        mLelinktDeviceListAdapter = new LelinktDeviceListAdapter(mActivity, mLelinkServiceInfoList);
        rv_lelink_devices.setAdapter(mLelinktDeviceListAdapter);
    }

    ////////////////////////////////////  click event
    protected void iv_activity_back() {
        finish();
    }

    protected void iv_qr_code() {
        startQrActivity();
    }

    protected void tv_qr_code() {
        toastWarning("暂不支持");
    }

    /**
     * Clears under the same lock as the browse merge, so a callback cannot iterate the list while
     * it is being cleared. It then restarts the ring and the SDK browse.
     */
    protected void iv_refresh_data() {
        synchronized (LelinkSourceChooseActivity.class) {
            mLelinkServiceInfoList.clear();
        }
        notifyDevices();
        initSearchProgress();
        LelinkSourceSDK.getInstance().startBrowse();
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_DEVICES_EVENT_1030", "开始搜索投屏设备");
    }

    /**
     * Runs after each text change; the clear button is shown only while blackEmpty reports the
     * text as non-blank.
     */
    protected void et_input_pin(Editable editable) {
        if (blackEmpty(editable)) {
            ll_clear_account.setVisibility(View.GONE);
        } else {
            ll_clear_account.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to a click on the clear button, which empties the pin field.
     */
    protected void et_input_pin() {
        et_input_pin.setText("");
    }

    /**
     * Only an empty field is rejected here. The SDK decides whether the pin resolves; the callback
     * treats resultCode 1 as success and any other value as failure.
     */
    protected void tv_connect_pin() {
        String inputPin = et_input_pin.getText().toString();
        if (TextUtils.isEmpty(inputPin)) {
            toastWarning("请输入有效pin码");
            return;
        }
        hideKeyboard();
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_DEVICES_EVENT_1030", "pin码输入结果："+inputPin);
        LelinkSourceSDK.getInstance().addPinCodeToLelinkServiceInfo(inputPin, new IServiceInfoParseListener() {
            @Override
            public void onParseResult(int resultCode, LelinkServiceInfo lelinkServiceInfo) {
                if (resultCode == 1) {
                    addConnectDevice(lelinkServiceInfo, "pin码解析成功，正在连接：");
                } else {
                    toastWarning("pin码解析失败");
                }
            }
        });
    }

    /**
     * Appends unless a device with the same MAC is already listed. A later browse result with the
     * same MAC is then counted as a repeat and not added twice.
     */
    private void addConnectDevice(LelinkServiceInfo lelinkServiceInfo, String msg) {
        // The toast shows and startConnectDevice runs even when the device is already listed.
        toastSuccess(msg + lelinkServiceInfo.getName());
        if (mLelinkServiceInfoList == null) return;
        synchronized (LelinkSourceChooseActivity.class) {
            boolean isRepeat = false;
            for (LelinkServiceInfo serviceInfo : mLelinkServiceInfoList) {
                // Scans the whole list with |= instead of breaking early; the result is still true
                // if any MAC matches.
                isRepeat |= TextUtils.equals(serviceInfo.getMac(), lelinkServiceInfo.getMac());
            }
            if (!isRepeat) mLelinkServiceInfoList.add(lelinkServiceInfo);
        }

        if (mLelinktDeviceListAdapter != null) {
            mLelinktDeviceListAdapter.notifyDataSetChanged();
        }

        startConnectDevice(lelinkServiceInfo);
    }

    /**
     * The null check covers calls made before initLeLinkDevices has created the adapter.
     */
    protected void notifyDevices() {
        if (mLelinktDeviceListAdapter != null) {
            mLelinktDeviceListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Hook for leaving after a connection; the subclass runs it 500 ms later.
     */
    protected void onDelayFinish(LelinkServiceInfo lelinkServiceInfo) {
        finish();
    }

    private void startQrActivity() {
    }

    @Override
    public boolean isLightMode() {
        return true;
    }

    ImageView iv_guide_1,iv_guide_2;

    TextView tv_wifi_info;

    View iv_refresh_data;

    CircleProgressBar pb_wait_search;

    EditText et_input_pin;

    View ll_clear_account;

    RecyclerView rv_lelink_devices;

    private final int REQUEST_CODE_SCAN = 8;


    /**
     * Returns "unknow" when the Wi-Fi service or its connection info is missing; otherwise returns
     * the platform SSID, which Android often wraps in double quotes.
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager==null) return "unknow";
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo==null) return "unknow";
        return wifiInfo.getSSID();
    }


    /**
     * Cancels pending progress steps by the tag the subclass posts them under. It sets both SDK
     * listeners to null and stops browsing before clearing the list, so no later callback reaches
     * this screen through them.
     */
    @Override
    protected void onDestroy() {
        UiThreadExecutor.cancelAll("setSearchProgress");
        LelinkSourceSDK.getInstance().setBrowseResultListener(null);
        LelinkSourceSDK.getInstance().setConnectListener(null);
        LelinkSourceSDK.getInstance().stopBrowse();
        mLelinkServiceInfoList.clear();
        super.onDestroy();
    }

}
