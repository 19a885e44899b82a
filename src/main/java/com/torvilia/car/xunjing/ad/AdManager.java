/*
 * Loads and shows the app's ads through the ad SDK and tells callers over EventBus when each one
 * ends, so callers wait for an event instead of a return value. Every request goes through slot()
 * for the shared settings and adNative() for a loader tied to the stored activity, so setActivity
 * must run before any show or load call. Reward videos and dialog ads each count calls in AdConfig
 * and load an ad only on every rewardAmount-th or dialogAdAmount-th call. Full-screen videos post
 * whichever event the caller picks. Banners post nothing and only fill or empty the container they
 * are given.
 */
package com.torvilia.car.xunjing.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 激励视频、弹窗、全屏视频和 banner 广告。激励视频关闭或加载失败时发出 ADCloseEvent，
 * 弹窗广告关闭或失败时发出 ADDialogCloseEvent。
 */
public class AdManager {
    /**
     * Created eagerly as the single shared instance; it holds one activity, so the last
     * setActivity call decides where every later ad is shown.
     */
    private static final AdManager instance = new AdManager();

    /**
     * Passed both to the loader and to each show call; only setActivity assigns it and nothing
     * here clears it, so it stays referenced until replaced.
     */
    private Activity mActivity;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Returns this so a caller can chain getInstance().setActivity(a) straight into a show call.
     */
    public AdManager setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * A new loader is created on every call, so it binds to whatever activity is stored at the
     * moment of loading.
     */
    private TTAdNative adNative() {
        return TTAdManagerHolder.get().createAdNative(mActivity);
    }

    /**
     * Shared request settings: deep links allowed and one ad per request. The download type is
     * POPUP only while AdConfig.vacation equals VACATION_WORKING, otherwise NO_POPUP. Callers add
     * size or orientation and then call build().
     */
    private AdSlot.Builder slot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setDownloadType(AdConfig.vacation == AdConfig.VACATION_WORKING ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP);
    }

    /**
     * 下班、节假日：每次都播放激励视频
     */
    public void showVideoAd() {
        loadRewardVideo();
    }

    /**
     * 工作时间：每 rewardAmount 次播放一次激励视频，其余直接放行
     */
    public void showVideoAd1() {
        // Increments first, then compares. With rewardAmount 3, calls one and two (count 1 and 2)
        // post ADCloseEvent at once. The third call reaches 3, resets the count to 0 and loads a
        // video. A rewardAmount of 1 or less loads on every call.
        if (++AdConfig.showVideoCount < AdConfig.rewardAmount) {
            // The skipped turn posts the same event as a closed video, so the caller carries on as
            // if a video had been watched.
            EventBus.getDefault().post(new ADCloseEvent());
            return;
        }
        // The count is reset before loading, so a failed load still uses up this turn and counting
        // restarts from zero.
        AdConfig.showVideoCount = 0;
        loadRewardVideo();
    }

    private void loadRewardVideo() {
        // Portrait request at 1080x1920 with the reward video code id from AdConfig.
        AdSlot adSlot = slot(AdConfig.getVideoCodeId())
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adNative().loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(AdConfig.AD_LOG_TAG, "激励视频加载失败: " + message);
                // A failed load posts the same event as a closed video, so the caller is not left
                // waiting when loading fails.
                EventBus.getDefault().post(new ADCloseEvent());
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Only onAdClose acts. Reward verification, skips and video errors are ignored, so
                // closing the video releases the caller whether or not the reward was earned.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        EventBus.getDefault().post(new ADCloseEvent());
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The video is shown as soon as it loads, in the stored activity.
                ad.showRewardVideoAd(mActivity);
            }
        });
    }

    /**
     * 弹窗广告：每 dialogAdAmount 次弹出一次
     */
    public void loadDialogAdNew() {
        // Uses the same counting as showVideoAd1, but with its own counter and dialogAdAmount;
        // skipped turns post ADDialogCloseEvent right away.
        if (++AdConfig.showDialogAdCount < AdConfig.dialogAdAmount) {
            EventBus.getDefault().post(new ADDialogCloseEvent());
            return;
        }
        AdConfig.showDialogAdCount = 0;
        // Interaction ad requested at 300x300 with the dialog code id.
        AdSlot adSlot = slot(AdConfig.getDialogCodeId()).setExpressViewAcceptedSize(300, 300).build();
        adNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(AdConfig.AD_LOG_TAG, "弹窗广告加载失败: " + message);
                EventBus.getDefault().post(new ADDialogCloseEvent());
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, matching setAdCount(1) in slot().
                TTNativeExpressAd ad = ads.get(0);
                // The ad is shown only once rendering succeeds. A render failure posts the same
                // ADDialogCloseEvent as a dismiss, so the caller moves on either way.
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        EventBus.getDefault().post(new ADDialogCloseEvent());
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        EventBus.getDefault().post(new ADDialogCloseEvent());
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        ad.showInteractionExpressAd(mActivity);
                    }
                });
                // Rendering starts only after the listener above is set, because the ad is shown
                // from its onRenderSuccess.
                ad.render();
            }
        });
    }

    /**
     * 全屏视频；isVideoGate 为 true 时关闭后发出 ADCloseEvent，否则发出 ADDialogCloseEvent
     */
    public void loadFullVideoAd(boolean isVideoGate) {
        // One event object is chosen up front and posted on either a load error or a close.
        Object closeEvent = isVideoGate ? new ADCloseEvent() : new ADDialogCloseEvent();
        // Requests the full-screen video in portrait with the dialog code id rather than the video
        // code id.
        AdSlot adSlot = slot(AdConfig.getDialogCodeId()).setOrientation(TTAdConstant.VERTICAL).build();
        adNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(AdConfig.AD_LOG_TAG, "全屏视频加载失败: " + message);
                EventBus.getDefault().post(closeEvent);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        EventBus.getDefault().post(closeEvent);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ad.showFullScreenVideoAd(mActivity);
            }
        });
    }

    /**
     * 底部 banner
     */
    public void showBannerBottom(ViewGroup container) {
        loadBanner(container, AdConfig.getBannerCodeId(), 600, 90);
    }

    /**
     * 中部大 banner
     */
    public void showBannerMiddle(ViewGroup container) {
        loadBanner(container, AdConfig.getBannerCodeId_600x150(), 600, 150);
    }

    /**
     * Loads one express banner at the given size. A load or render failure empties the container,
     * so no earlier banner stays visible. Nothing is posted to EventBus.
     */
    private void loadBanner(ViewGroup container, String codeId, float width, float height) {
        AdSlot adSlot = slot(codeId).setExpressViewAcceptedSize(width, height).build();
        adNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(AdConfig.AD_LOG_TAG, "banner加载失败: " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                // The banner rotates every 30 * 1000 = 30,000 ms, that is every 30 seconds.
                ad.setSlideIntervalTime(30 * 1000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        container.removeAllViews();
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // Clears the container first, so repeated calls into the same container
                        // leave only the newest banner.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                ad.render();
            }
        });
    }
}
