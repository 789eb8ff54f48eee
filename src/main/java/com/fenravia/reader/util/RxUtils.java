/*
 * Moves a Single's subscription onto the io scheduler and delivers its result on the Android main
 * thread, for use with compose.
 */
package com.fenravia.reader.util;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */
public class RxUtils {

    /** 在 io 线程执行，结果回到主线程；用法 compose(RxUtils::toSimpleSingle) */
    public static <T> SingleSource<T> toSimpleSingle(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
