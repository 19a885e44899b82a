/*
 * Configures the app-wide RxHttp client once at startup. init builds an OkHttp client with a
 * file-backed cookie store and 10-second timeouts, hands it to RxHttp with debug logging on, then
 * sets a global on-disk response cache under the app's external cache directory.
 */
package com.torvilia.car.xunjing.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {
    /**
     * A separate client with OkHttp's default settings, sharing neither the cookie store nor the
     * timeouts that init sets up.
     */
    public static OkHttpClient simpleClient = new OkHttpClient.Builder().build();

    public static void init(Application context) {
        File cacheDir = new File(context.getExternalCacheDir(),"RxHttpCookie");
        CookieStore cookieStore = new CookieStore(cacheDir);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieStore)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true,true);

        //设置全局缓存
        File file = new File(context.getExternalCacheDir(), "RxHttpCache");
        RxHttpPlugins.setCache(file, 100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE); //设置全局缓存目录
        RxHttpPlugins.setExcludeCacheKeys("time");  //设置永远不需要缓存的key
    }
}
