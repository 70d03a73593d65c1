/*
 * Stand-in for the GDT ad SDK's splash ad: fetchAndShowIn answers "no ad" through the listener's
 * onNoAD, posted to the main thread; nothing is shown. No network.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(NativeExpressAD.NO_AD_CODE, NativeExpressAD.NO_AD_MSG));
                }
            }
        });
    }
}
