/*
 * Reports a request's response object with its code, or the exception it failed with.
 */
package com.fenravia.reader.callback;

/**
 * 网络请求结果回调
 */
public interface ResultCallback {

    void onFinish(Object response, int code);

    void onError(Exception e);
}
