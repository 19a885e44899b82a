/*
 * Runs the launch screen: it fetches remote ad configuration, writes the results into the static
 * fields of AdConfig, and then either shows a splash ad or opens MainActivity. init picks one of
 * two config requests, queryAdMethod or initAdConfig. Each request retries on error through the
 * shared loadCount counter and then hands off to showMain. showMain waits one second and, if ads
 * are still enabled, starts analytics and the ad SDK before calling loadSplashAd; the ad callbacks
 * and every disabled or failing branch move on through goToMainActivity. onDestroy clears the
 * handler and the splash container so no delayed step runs after the activity is gone.
 */
package com.torvilia.car.xunjing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.torvilia.car.xunjing.MainActivity;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.ad.AdConfig;
import com.torvilia.car.xunjing.ad.TTAdManagerHolder;
import com.torvilia.car.xunjing.base.BaseActivity;
import com.torvilia.car.xunjing.entity.AdConfigModel;
import com.torvilia.car.xunjing.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Ad loader built from TTAdManagerHolder on each loadSplashAd call; it is only created after
     * the ad SDK has reported a successful init.
     */
    private TTAdNative mTTAdNative;
    /**
     * Attempt counter for the config request. It starts at 1 and each failure raises it: at 1 and
     * 2 the request is sent again, and at 3 showMain runs instead. That makes three requests at
     * most before the launch moves on with whatever AdConfig already holds.
     */
    private int loadCount = 1;
    /**
     * Runs the one-second delay in showMain; onDestroy removes every pending callback posted to
     * it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal is requested before super.onCreate, because the platform only accepts
        // window features before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }


    @Override
    protected void init() {
        //活动已在活动栈里、被带到前台时-->true
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Resets the video and dialog ad counters held in AdConfig for this launch.
        AdConfig.showVideoCount = 0;
        AdConfig.showDialogAdCount = 0;
        //查询开关
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            queryAdMethod();
        }else{
            initAdConfig();
        }
    }

    private void initUmeng() {
        // Registers Umeng analytics with the channel from resources. It is only called from
        // showMain, and only when ads are enabled.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");


        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    //去掉点击开屏广告的出现的渐变动画
    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the transition for this close; it must come after
        // super.finish to take effect.
        overridePendingTransition(0, 0);
    }

    //加载开屏页方法
    final void loadSplashAd() {

        // The slot asks for a 1080x1920 image. It uses the popup download type only when vacation
        // equals VACATION_WORKING, and the no-popup type for any other value.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setImageAcceptedSize(1080, 1920)
                .setDownloadType(AdConfig.vacation == AdConfig.VACATION_WORKING?TTAdConstant.DOWNLOAD_TYPE_POPUP:TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();

        // The result arrives through this listener. AD_TIME_OUT, 3000 ms, is passed as the last
        // argument and is the limit after which onTimeout moves on to MainActivity.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // Load errors are only logged, and the launch continues to MainActivity.
                Log.d(AdConfig.AD_LOG_TAG, String.valueOf(s));
                goToMainActivity();
            }


            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d(AdConfig.AD_LOG_TAG, "开屏广告请求成功");
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // The ad view is only attached while the activity is not finishing and the
                // container is bound. Otherwise MainActivity opens at once, though the listeners
                // below are still registered on the ad.
                if (view != null && mSplashContainer != null &&  !LauncherActivity.this.isFinishing()) {
                    // Clears any earlier view so that only this splash sits in the container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If adDisable is true by the time the ad loads, the ad is still shown, but
                    // both the container and the ad view stop taking clicks.
                    if (AdConfig.adDisable){
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }

                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdShow");

                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // A download listener is only attached when the ad's interaction type is an app
                // download. Its callbacks do nothing beyond setting hasShow.
                if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    //跳转到主页面
    final void goToMainActivity() {
        // Starts MainActivity and finishes the launcher, so pressing Back on the main screen does
        // not return here.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending one-second callback from showMain, so it cannot start the SDK or
        // MainActivity after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mSplashContainer != null){
            // Detaches the splash view before destruction.
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * Splash load timeout in milliseconds, passed to loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;
    private void queryAdMethod() {
        // Looks up the config under the fixed package-name key. RxLife.toMain delivers the result
        // on the main thread and binds the subscription to this activity's lifecycle.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", "com.torvilia.car.xunjing")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // Ad ids and amounts are only updated for a 200 code with a non-null map.
                        // Any other reply just sets adDisable to whether closeAd equals 1.
                        if (model.getCode() == 200){
                            Map<String,String> obj = model.getObj();
                            if (obj!=null){
                                //不为空执行
                                AdConfig.setAdAppId(obj.get("appName"));
                                AdConfig.setSplashCodeId(obj.get("huawei"));
                                AdConfig.setVideoCodeId(obj.get("vivo"));
                                AdConfig.setDialogCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(obj.get("three"));
                                String channel = getString(R.string.channel);
                                // A closeAd of -1 leaves the decision to the map entry named by
                                // the channel string: only a case-insensitive match with "1.1"
                                // disables ads. Any other closeAd value disables ads for the two
                                // channels checked next when it equals 1, while other channels
                                // still follow the map entry. For example, the channel "vivo" with
                                // closeAd 1 is disabled. Any other channel with closeAd 1 and no
                                // entry stays enabled.
                                if (model.getCloseAd() == -1) {
                                    AdConfig.adDisable = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                } else {
                                    //只对华为vivo 做判断
                                    if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                        AdConfig.adDisable = model.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    }
                                }
                                AdConfig.vacation  = model.getVacation();
                                // A status of "0" forces the working state with amounts 10 and 8.
                                // Otherwise the server's vacation value picks 10/8, 4/3 or 1/1,
                                // and a value that matches none of them keeps the previous
                                // amounts.
                                if ("0".equals(obj.get("status"))){
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                    AdConfig.rewardAmount = 10;
                                    AdConfig.dialogAdAmount = 8;
                                }else{
                                    if (AdConfig.vacation == AdConfig.VACATION_WORKING){
                                        AdConfig.rewardAmount = 10;
                                        AdConfig.dialogAdAmount = 8;
                                    }else if (AdConfig.vacation == AdConfig.VACATION_OFF_WORK){
                                        AdConfig.rewardAmount = 4;
                                        AdConfig.dialogAdAmount = 3;
                                    }else if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY){
                                        AdConfig.rewardAmount = 1;
                                        AdConfig.dialogAdAmount = 1;
                                    }
                                }
                                // A non-empty numeric value under this key overrides the reward
                                // amount chosen above, so "6" gives 6. Text that fails to parse is
                                // logged and leaves the earlier amount in place.
                                String rewardAmount = obj.get("meizu");
                                if (!TextUtils.isEmpty(rewardAmount)){
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(rewardAmount);
                                    }catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Same override rule for the dialog ad amount.
                                String dialogAdAmount = obj.get("baidu");
                                if (!TextUtils.isEmpty(dialogAdAmount)){
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(dialogAdAmount);
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }

                                }
                            }else{
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        }else{
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }

                        // Reached for every reply, whatever its code, so the launch moves on once
                        // a response arrives.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retry rule: loadCount values 1 and 2 send the request again, and 3
                        // proceeds with showMain using the current AdConfig.
                        if (loadCount > 2){
                            showMain();
                        }else{
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void showMain() {
        // With no splash id there is nothing to load, so ads are switched off through the flag
        // that the rest of the app shares.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisable = true;
        }
        // The choice is made after one second and reads adDisable as it stands at that moment.
        handler.postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i(AdConfig.AD_LOG_TAG, "开始初始化");
                //初始化
                if (TTAdSdk.isInitSuccess()) {
                    Log.i(AdConfig.AD_LOG_TAG, "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i(AdConfig.AD_LOG_TAG, "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i(AdConfig.AD_LOG_TAG, "初始化失败");
                            // An SDK init failure disables ads app-wide, and the launch continues.
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 1000);

    }

    private void initAdConfig() {
        // Same request shape as queryAdMethod but keyed by the stored ad app id. This path does
        // not change any stored ad id.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200){
                            Map<String,String> obj = model.getObj();
                            if (obj!=null){
                                //不为空执行
                                String status = obj.get("status");
                                // A status of "0" together with a channel entry of "1.1" disables
                                // ads before closeAd is checked. Otherwise the same closeAd rules
                                // as queryAdMethod apply.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                } else if (model.getCloseAd() == -1) {
                                    AdConfig.adDisable = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                } else {
                                    //只对华为vivo 做判断
                                    if ("huawei".equals(getString(R.string.channel)) || "vivo".equals(getString(R.string.channel))) {
                                        AdConfig.adDisable = model.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    }
                                }

                                AdConfig.vacation  = model.getVacation();
                                // Same amount table as queryAdMethod, except that the off-work
                                // state here gives a reward amount of 3 and a dialog amount of 3.
                                if ("0".equals(status)){
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                    AdConfig.rewardAmount = 10;
                                    AdConfig.dialogAdAmount = 8;
                                }else{
                                    if (AdConfig.vacation == AdConfig.VACATION_WORKING){
                                        AdConfig.rewardAmount = 10;
                                        AdConfig.dialogAdAmount = 8;
                                    }else if (AdConfig.vacation == AdConfig.VACATION_OFF_WORK){
                                        AdConfig.rewardAmount = 3;
                                        AdConfig.dialogAdAmount = 3;
                                    }else if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY){
                                        AdConfig.rewardAmount = 1;
                                        AdConfig.dialogAdAmount = 1;
                                    }
                                }
                                // Non-empty numeric values under these two keys override the
                                // amounts above; values that fail to parse are logged and ignored.
                                String rewardAmount = obj.get("meizu");
                                if (!TextUtils.isEmpty(rewardAmount)){
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(rewardAmount);
                                    }catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                                String dialogAdAmount = obj.get("baidu");
                                if (!TextUtils.isEmpty(dialogAdAmount)){
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(dialogAdAmount);
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }

                                }
                            }else{
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        }else{
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        // Proceeds to the delayed splash decision once any reply arrives.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same three-request limit as queryAdMethod, counted on the same loadCount
                        // field.
                        if (loadCount>2){
                            showMain();
                        }else{
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
