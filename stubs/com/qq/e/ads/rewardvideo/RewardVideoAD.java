/*
 * Stand-in for the GDT ad SDK's reward video ad: loadAD answers "no ad" through the listener's
 * onError, posted to the main thread; showAD shows nothing and nothing ever rewards. No network.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new AdError(NativeExpressAD.NO_AD_CODE, NativeExpressAD.NO_AD_MSG));
                }
            }
        });
    }

    public void showAD(Activity activity) {
    }
}
