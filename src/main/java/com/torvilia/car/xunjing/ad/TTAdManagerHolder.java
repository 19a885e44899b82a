/*
 * Builds the Pangle ad SDK configuration and starts TTAdSdk with the application context. It also
 * hands out the TTAdManager, initialising the SDK first if it is not yet up.
 */
package com.torvilia.car.xunjing.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torvilia.car.xunjing.App;
import com.torvilia.car.xunjing.R;

/**
 * 穿山甲 SDK 的初始化和 TTAdManager
 */
public class TTAdManagerHolder {

    //未经启动页初始化（如进程恢复后直接打开页面）时先初始化
    public static TTAdManager get() {
        if (!TTAdSdk.isInitSuccess()) {
            // init is called with a null callback and is not waited on, so the manager is fetched
            // right after the init call returns.
            init(null);
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        // App.getContext() must already be set by App.onCreate. Direct downloads are limited to
        // Wi-Fi, multi-process support is off, and the title bar uses the dark theme.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(App.getContext().getString(R.string.app_name))
                .useTextureView(true)
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
                .supportMultiProcess(false)
                .build();
        TTAdSdk.init(App.getContext(), config, callback);
    }
}
