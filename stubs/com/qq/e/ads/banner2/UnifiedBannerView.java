/*
 * Stand-in for the GDT ad SDK's banner view: an empty view whose loadAD answers "no ad" through
 * the listener's onNoAD, posted to the main thread; destroy has nothing to release. No network.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String codeId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void destroy() {
    }

    public void loadAD() {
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
