// Stand-in for the Pangle ad SDK's TTAdConstant: the constants the callers pass or compare.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int DOWNLOAD_TYPE_NO_POPUP = 0;
    int DOWNLOAD_TYPE_POPUP = 1;

    int INTERACTION_TYPE_DOWNLOAD = 4;

    int VERTICAL = 1;

    int TITLE_BAR_THEME_DARK = 1;
    int NETWORK_STATE_WIFI = 4;
}
