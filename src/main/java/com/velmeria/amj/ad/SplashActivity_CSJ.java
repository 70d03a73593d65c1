/*
 * Shows one CSJ splash ad and closes itself when the ad ends or cannot be shown. initSplash loads
 * the ad for mSplashPosId and adds its view to fl_splash_container. Skip, countdown end, load
 * error, timeout and exceptions all lead to goToFinish. Both fields must be filled before
 * initSplash runs, which the SplashActivity_CSJ_ subclass arranges.
 */
package com.velmeria.amj.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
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
 * 穿山甲开屏广告页：广告结束或没有广告时设置结果并关闭
 */
@EActivity(R.layout.activity_splash_ad)
public class SplashActivity_CSJ extends AppCompatActivity {

    //开屏广告位id
    @Extra
    String mSplashPosId;

    @ViewById
    ViewGroup fl_splash_container;

    @AfterViews
    void initSplash() {
        try {
            // Without a position id there is nothing to load, so the page closes at once with
            // RESULT_OK.
            if (TextUtils.isEmpty(mSplashPosId)) {
                goToFinish();
                return;
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mSplashPosId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();
            // The 3000 is the SDK load timeout; if no ad arrives in time, onTimeout closes the
            // page.
            TTAdManagerAppHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Load failures are logged under CSJ_APP_LOG with the id, code and message
                    // before the page closes.
                    Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                    valueMap.put("splash_v1", "fail");
                    valueMap.put("fail_v1", "splash_v1 fail - id : " + mSplashPosId + " code : " + code + " message : " + message);
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG", valueMap);
                    goToFinish();
                }

                @Override
                public void onTimeout() {
                    goToFinish();
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    // A late ad can arrive after the page has started finishing, for example after
                    // onTimeout. It is then dropped instead of being added.
                    if (ad == null || isFinishing()) {
                        goToFinish();
                        return;
                    }
                    // The container is cleared so only this ad's view shows. Clicks and show
                    // events are ignored; only a skip or the end of the countdown closes the page.
                    fl_splash_container.removeAllViews();
                    fl_splash_container.addView(ad.getSplashView());
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onAdSkip() {
                            goToFinish();
                        }

                        @Override
                        public void onAdTimeOver() {
                            goToFinish();
                        }
                    });
                }
            }, 3000);
        } catch (Exception e) {
            // Any exception during setup is recorded and the page still closes, so the caller is
            // not left waiting.
            RecordBugEngine.recordBug(e);
            goToFinish();
        }
    }

    /**
     * More than one callback above may reach this method, and the isFinishing check lets only the
     * first one set the result and finish. The result is RESULT_OK whether or not an ad was shown,
     * so the caller learns only that the page closed.
     */
    private void goToFinish() {
        if (isFinishing()) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
