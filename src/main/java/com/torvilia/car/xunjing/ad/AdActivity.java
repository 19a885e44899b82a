/*
 * Base activity that shows video, dialog and banner ads through the AdManager singleton. Every
 * request first checks AdConfig.adDisable, and AdConfig.vacation picks the video variant and
 * whether a dialog ad loads. The static curVideoClass records which screen asked for a video, so
 * that only that screen gets adCloseCallBack when an ADCloseEvent arrives. EventBus registration
 * in onCreate and unregistration in onDestroy bracket the window in which the @Subscribe methods
 * are delivered.
 */
package com.torvilia.car.xunjing.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.torvilia.car.xunjing.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于继承自Activity
 */
public abstract class AdActivity extends BaseActivity {
    /**
     * Class name of the activity or fragment that last asked for a video ad; shared with
     * AdFragment and reset to null once a matching close event is handled.
     */
    public static String curVideoClass;
    //是否是第一次弹出Dialog广告
    private static boolean isFirstDialog = true;

    /**
     * Set when a dialog ad is requested and cleared by adDialogClose.
     */
    protected boolean isShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void showVideoAd() {
        showVideoAd1();
    }

    protected void showVideoAd1() {
        // With ads disabled the callback runs at once, so the caller continues as if the ad had
        // been watched and closed.
        if (AdConfig.adDisable) {
            adCloseCallBack();
            return;
        }
        curVideoClass = getClass().getName();
        // Off-work and holiday both take showVideoAd; only working mode takes showVideoAd1.
        if (AdConfig.vacation != AdConfig.VACATION_WORKING)
            AdManager.getInstance().setActivity(this).showVideoAd();
        else
            AdManager.getInstance().setActivity(this).showVideoAd1();
    }


    private void loadDialogAd() {
        // The static flag makes the first call in the process only clear itself. The first call
        // returns, and the second and later calls load a dialog.
        if (AdConfig.adDisable || isFirstDialog) {
            isFirstDialog = false;
            return;
        }
        isShowDialog = true;
        AdManager.getInstance().setActivity(this).loadDialogAdNew();
    }

    protected void loadVacationDialog() {
        if (AdConfig.adDisable)
            return;
        // Only off-work or holiday loads a dialog ad; in working mode nothing is requested.
        if (AdConfig.vacation != AdConfig.VACATION_WORKING) {
            isShowDialog = true;
            AdManager.getInstance().setActivity(this).loadDialogAdNew();
        }
    }


    private void showBannerAd(ViewGroup container) {
        if (AdConfig.adDisable)
            return;
        AdManager.getInstance().setActivity(this).showBannerBottom(container);
    }

    private void showMidBannerAd(ViewGroup container) {
        if (AdConfig.adDisable)
            return;
        AdManager.getInstance().setActivity(this).showBannerMiddle(container);
    }


    /**
     * 第二页，中部广告条
     */
    private void showSecondPageAd_BigBanner(ViewGroup container) {
        loadVacationDialog();
        showMidBannerAd(container);
    }

    /**
     * 第二页，底部广告条
     */
    protected void showSecondPage_SmallBanner(ViewGroup container) {
        loadVacationDialog();
        showBannerAd(container);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        // Matching is by class name, not by instance. If two live instances of one class both
        // match, the first handler sets curVideoClass to null, so the second sees no match and
        // only one callback runs.
        if (this.getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }


    /**
     * Empty hook for subclasses.
     */
    protected void adCloseCallBack() {

    }
}
