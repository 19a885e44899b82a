/*
 * Process-wide static ad settings: ad unit ids behind getters and setters, vacation-mode
 * constants, and mutable flags and counters read by AdActivity and AdFragment. Each setter
 * overwrites the single static value, so the last write wins for every screen, and nothing here is
 * synchronized.
 */
package com.torvilia.car.xunjing.ad;

public class AdConfig {
    private static String AD_APP_ID = "1";
    private static String SplashCodeId = "";
    private static String VideoCodeId = "";
    private static String DialogCodeId = "";
    private static String BannerCodeId = "";
    private static String BannerCodeId_600x150 = "";

    public static String UmengId = "YOUR_UMENG_APP_KEY";

    /**
     * Modes for AdConfig.vacation. Ad code compares only against VACATION_WORKING, so off-work and
     * holiday behave alike there.
     */
    public static final int VACATION_WORKING = 0;
    public static final int VACATION_OFF_WORK = 1;
    public static final int VACATION_HOLIDAY = 2;

    public static final String AD_LOG_TAG = "广告TAG";

    //广告应用id
    public static String getAdAppId() {
        return AD_APP_ID;
    }

    //开屏页广告id
    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    //视频id
    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    //弹窗全屏广告id
    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    //底部广告条
    public static String getBannerCodeId() {
        return BannerCodeId;
    }


    /**
     * Replaces the app id returned by getAdAppId from then on.
     */
    public static void setAdAppId(String id) {
        AD_APP_ID = id;
    }

    public static void setSplashCodeId(String id) {
        SplashCodeId = id;
    }

    public static void setVideoCodeId(String id) {
        VideoCodeId = id;
    }

    public static void setDialogCodeId(String id) {
        DialogCodeId = id;
    }

    public static void setBannerCodeId(String id) {
        BannerCodeId = id;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String id) {
        BannerCodeId_600x150 = id;
    }

    public static int showVideoCount = 0;
    /**
     * Checked first by every ad method in AdActivity and AdFragment; when true, those methods
     * return before reaching AdManager.
     */
    public static boolean adDisable = false;
    /**
     * The default working mode means video ads go through showVideoAd1 and loadVacationDialog
     * requests nothing.
     */
    public static int vacation = VACATION_WORKING;

    public static int showDialogAdCount = 0;
    /**
     * Plain mutable counts with no range checks in this class.
     */
    public static int rewardAmount = 8;
    public static int dialogAdAmount = 6;

    public static boolean isShowAd = true;
}
