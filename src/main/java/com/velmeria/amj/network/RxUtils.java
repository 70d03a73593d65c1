/*
 * Two reusable ObservableTransformers for compose(). One moves subscription to the io scheduler
 * and delivery to the Android main thread. The other keeps errors as errors but makes sure each
 * one carries a non-null message. They are independent of each other and can be applied in either
 * order.
 */
package com.velmeria.amj.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 的公用变换
 */
public class RxUtils {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> observableToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 出错时交给 onError，并保证异常带有可读的 message(有的网络异常 message 为 null)
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable throwable) {
                        if (throwable.getMessage() == null) {
                            // The original throwable is kept as the cause and its toString()
                            // becomes the message. For example, a SocketTimeoutException with no
                            // message becomes an Exception whose message is
                            // "java.net.SocketTimeoutException".
                            return Observable.error(new Exception(throwable.toString(), throwable));
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }
}
