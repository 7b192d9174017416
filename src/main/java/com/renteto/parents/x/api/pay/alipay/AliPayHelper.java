package com.renteto.parents.x.api.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pays a signed Alipay order string through the Alipay SDK off the main thread; emits the SDK's
 * result map ("resultStatus", "result", "memo") on the main thread.
 */
public class AliPayHelper {

    public static Observable<Map<String, String>> pay(final Activity activity, final String orderInfo) {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                return new PayTask(activity).payV2(orderInfo, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
