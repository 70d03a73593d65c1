/*
 * Shows one GDT splash ad in fl_splash_container and closes when the ad is dismissed or none is
 * available. initSplash hands mSplashID and a listener to a SplashAD, then fetchAndShowIn loads
 * the ad and shows it in the container. mAdPositionDesc appears only in the failure log. Besides
 * an empty id, only onADDismissed, onNoAD and exceptions close the page.
 */
package com.velmeria.amj.ad;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.R;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.Map;

/**
 * 广点通开屏广告页：广告结束或没有广告时设置结果并关闭
 */
@EActivity(R.layout.activity_splash_ad)
public class SplashActivity_GDT extends AppCompatActivity {

    //统计用的广告位描述
    @Extra
    String mAdPositionDesc;

    //开屏广告位id
    @Extra
    String mSplashID;

    @ViewById
    ViewGroup fl_splash_container;

    @AfterViews
    void initSplash() {
        try {
            // Without a splash id the page closes at once with RESULT_OK.
            if (TextUtils.isEmpty(mSplashID)) {
                goToFinish();
                return;
            }
            // The 3000 passed to the SplashAD constructor is the fetch timeout.
            SplashAD splashAD = new SplashAD(this, mSplashID, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    goToFinish();
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A null AdError becomes code 0 with message unknown, so the log line can
                    // still be built.
                    if (adError == null) {
                        adError = new AdError(0, "unknown");
                    }
                    Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                    valueMap.put("splash_v1", "fail");
                    valueMap.put("fail_v1", mAdPositionDesc + " splash_v1 fail - id : " + mSplashID + " code : " + adError.getErrorCode() + " message : " + adError.getErrorMsg());
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    goToFinish();
                }

                @Override
                public void onADPresent() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                }
            }, 3000);
            // fetchAndShowIn both loads the ad and displays it in the container; the listener
            // above handles everything that follows.
            splashAD.fetchAndShowIn(fl_splash_container);
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
            goToFinish();
        }
    }

    /**
     * Guards against a second close when more than one callback arrives. The result is RESULT_OK
     * whether or not the ad was shown.
     */
    private void goToFinish() {
        if (isFinishing()) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
