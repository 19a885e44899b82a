/*
 * Fragment counterpart of AdActivity with the same adDisable and vacation gating. AdManager is
 * handed the host activity from getActivity(). Fragments write and clear the shared
 * AdActivity.curVideoClass, so activities and fragments compete for a single pending video-close
 * callback. Only the screen that made the latest request receives fragmentAdClose, and EventBus
 * registration spans onCreate to onDestroy.
 */
package com.torvilia.car.xunjing.ad;

import android.os.Bundle;

import com.torvilia.car.xunjing.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    /**
     * Private here, so subclasses cannot read it, unlike the protected field in AdActivity.
     */
    private boolean isShowDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void showVideoAd() {
        showVideoAd1();
    }

    protected void showVideoAd1() {
        if (AdConfig.adDisable) {
            fragmentAdClose();
            return;
        }
        // Any later request from an activity or fragment overwrites this value, and only that
        // later requester gets the close callback.
        AdActivity.curVideoClass = getClass().getName();
        // As in AdActivity, any mode other than working uses showVideoAd.
        if (AdConfig.vacation != AdConfig.VACATION_WORKING)
            AdManager.getInstance().setActivity(getActivity()).showVideoAd();
        else
            AdManager.getInstance().setActivity(getActivity()).showVideoAd1();
    }


    /**
     * Unlike AdActivity, there is no first-call skip, so every call loads a dialog when ads are
     * enabled.
     */
    private void loadDialogAd() {
        if (AdConfig.adDisable)
            return;
        isShowDialog = true;
        AdManager.getInstance().setActivity(getActivity()).loadDialogAdNew();
    }

    protected void loadVacationDialog() {
        if (AdConfig.adDisable)
            return;
        if (AdConfig.vacation != AdConfig.VACATION_WORKING) {
            isShowDialog = true;
            AdManager.getInstance().setActivity(getActivity()).loadDialogAdNew();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        // The same class-name match as AdActivity, so an activity and a fragment sharing a class
        // name cannot occur, but two fragment instances of one class can. The first one handled
        // wins.
        if (this.getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            fragmentAdClose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }


    /**
     * Empty hook for subclasses; it also runs immediately when ads are disabled.
     */
    protected void fragmentAdClose() {

    }
}
