/*
 * OkHttp interceptor that logs a line before passing the request down the chain and another when
 * the reply returns, timed by the wall clock.
 */
package com.fendatix.common.api;

import com.fendatix.common.utils.android.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and the reply's code and time taken.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "Http";

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.i(TAG, "--> " + request.method() + " " + request.url());
        long start = System.currentTimeMillis();
        // If the call throws, the exception propagates and only the request line is logged.
        Response response = chain.proceed(request);
        LogUtils.i(TAG, "<-- " + response.code() + " " + request.url() + " ("
                + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
