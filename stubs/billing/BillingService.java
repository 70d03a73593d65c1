/*
 * Stand-in for the payment service the VIP page pays through (WeChat Pay in the app's names). No
 * payment can be made here: every pay request is recorded and answered "not paid" on the main
 * thread. Only a test's own call to answerNextPaid may make the next request answer "paid"; the
 * service makes nobody VIP either way (that is the server's part, and the server stand-in never
 * does it).
 */
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingService {

    public interface PayListener {
        void onPayResult(String orderId, boolean paid, String message);
    }

    /** one entry per pay request: "orderId | productId | amount in fen | paid" */
    public static final List<String> ORDERS = Collections.synchronizedList(new ArrayList<String>());

    private static volatile boolean sNextPaid = false;
    private static int sOrderNumber = 0;

    /**
     * For a test only: the next pay request answers paid (once).
     */
    public static void answerNextPaid() {
        sNextPaid = true;
    }

    public static synchronized void pay(Activity activity, String productId, int amountFen, final PayListener listener) {
        final boolean paid = sNextPaid;
        sNextPaid = false;
        final String orderId = "order" + (++sOrderNumber);
        ORDERS.add(orderId + " | " + productId + " | " + amountFen + " | " + paid);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(orderId, paid, paid ? "支付成功" : "支付服务不可用，未支付");
            }
        });
    }
}
