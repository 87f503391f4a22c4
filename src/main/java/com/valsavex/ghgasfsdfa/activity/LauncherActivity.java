/*
 * Runs the launch sequence: fetch remote configuration, decide whether and how ads run, optionally
 * show a splash ad, then open MainActivity and close itself. initView picks fetchAdConfig when ad
 * code ids are already set, otherwise fetchAppConfig, which first fills them from the server. Both
 * fetches retry on error through the shared retryCount and end in scheduleMain, which waits 500 ms
 * and calls initAdSdk. The results are written to static fields of AdConfig and AdBaseActivity:
 * adsDisabled, adStyle, splashEnabled and adIntervalMillis. initAdSdk either opens the main screen
 * at once or initialises the ad SDK and, when splashEnabled is set, loads a splash ad whose close,
 * load failure or render failure opens the main screen.
 */
package com.valsavex.ghgasfsdfa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lhyan.hsuxnwue.R;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valsavex.ghgasfsdfa.MainActivity;
import com.valsavex.ghgasfsdfa.ad.AdBaseActivity;
import com.valsavex.ghgasfsdfa.ad.AdConfig;
import com.valsavex.ghgasfsdfa.ad.AdScreenUtils;
import com.valsavex.ghgasfsdfa.ad.AdSdk;
import com.valsavex.ghgasfsdfa.base.BaseActivity;
import com.valsavex.ghgasfsdfa.entity.AdConfigModel;

import i.f.i.o;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Attempt counter for whichever config fetch runs; starting at 1 and retrying while it is 2 or
     * less gives three requests in all: errors move it from 1 to 2, then 2 to 3, and the third
     * error sees 3 and gives up by calling scheduleMain.
     */
    private int retryCount = 1;

    /**
     * 打开主界面
     */
    private void openMain() {
        // Clearing the splash container drops the ad view before the activity finishes; the null
        // check covers a call before the views are bound.
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * 获取广告配置信息
     */
    private void fetchAdConfig() {
        // Asks the config endpoint for the entry keyed by the splash code id; the reply decides
        // whether ads are off, the ad style, the ad interval and whether the splash shows.
        o request = o.n("api/queryConfigByKey");
        request.d("key", AdConfig.getSplashCodeId());
        request.b(AdConfigModel.class).to(h_2.c(this))
                .a(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            scheduleMain();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        Log.i("广告TAG","http--" + adConfigModel.toString());
                        // Only a 200 reply with a non-null obj map can change adStyle, the
                        // interval or splashEnabled; any other reply just resets adsDisabled from
                        // closeAd.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> adConfigObj = adConfigModel.getObj();
                            if (adConfigObj != null) {
                                String status = adConfigObj.get("status");
                                // Ads are turned off when status is "0" and the value stored under
                                // this build's channel name equals "5.2", ignoring case.
                                if ("0".equals(status)
                                        && "5.2".equalsIgnoreCase(adConfigObj.get(getString(R.string.channel)))) {
                                    AdConfig.adsDisabled = true;
                                }

                                // In this branch adsDisabled is only ever set to true, never
                                // cleared, so a true set earlier survives.
                                if (adConfigModel.getCloseAd() == 1) {
                                    AdConfig.adsDisabled = true;
                                }
                                // vacation gives the default style and an adMode of "1" to "5"
                                // replaces it; any other or missing adMode keeps vacation.
                                // Example: vacation 2 with adMode "4" gives adStyle 4, while
                                // adMode "9" leaves 2.
                                AdConfig.adStyle = adConfigModel.getVacation();
                                // adMode 优先级比vacation高
                                String adMode = adConfigObj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adStyle = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adStyle = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adStyle = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adStyle = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adStyle = 5;
                                }
                                String adDelay = adConfigObj.get("adDelay");
                                // adDelay is in minutes: "3" becomes 3 * 60 * 1000 = 180000 ms; an
                                // empty value or one that fails to parse leaves adIntervalMillis
                                // unchanged.
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdBaseActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // zol渠道或者adMode=3是不显示开屏, 并且是华为渠道才生效
                                String zol = adConfigObj.get("zol");
                                // The splash is on for every non-Huawei channel; on a Huawei
                                // channel it is on only when zol is empty and adStyle is not 3.
                                // Example: Huawei with adMode "3" gives false, any other channel
                                // with adMode "3" still gives true.
                                if ((TextUtils.isEmpty(zol) && AdConfig.adStyle != 3) || !AdConfig.isHuaweiChannel()) {
                                    AdConfig.splashEnabled = true;
                                } else {
                                    AdConfig.splashEnabled = false;
                                }
                            } else {
                                // Here adsDisabled is assigned outright, so a closeAd other than 1
                                // clears it to false.
                                AdConfig.adsDisabled = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adsDisabled = adConfigModel.getCloseAd() == 1;
                        }
                        // Every reply that arrives, whatever its code, continues to scheduleMain;
                        // only errors take the retry path.
                        scheduleMain();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Starts Umeng analytics with the trimmed app key, this build's channel, the phone device type
     * and an empty push secret, then has pages tracked automatically.
     */
    private void initAnalytics() {
        UMConfigure.init(this, AdConfig.umengAppKey.trim(), getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * This is the only way forward from the config step, and each branch ends in openMain, apart
     * from loadSplashAd returning early.
     */
    private void initAdSdk() {
        // Analytics and the ad SDK are started only while ads are on; otherwise the main screen
        // opens straight away.
        if (!AdConfig.adsDisabled) {
            initAnalytics();
            Log.i("广告TAG","开始初始化");
            //初始化穿山甲SDK
            AdSdk.initIfConsented(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG","初始化成功");
                    // openMain touches views and starts an activity, so it is posted with
                    // runOnUiThread; loadSplashAd is called directly and starts its own
                    // asynchronous load.
                    if (AdConfig.splashEnabled) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openMain();
                            }
                        });
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG","初始化失败");
                    // A failed init sets the static adsDisabled flag, so any later check of it
                    // treats ads as off before the app moves on.
                    AdConfig.adsDisabled = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openMain();
                        }
                    });
                }
            });
        } else {
            openMain();
        }
    }

    private void loadSplashAd() {
        if (!AdSdk.isSdkReady()) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // The image size is the full screen in pixels, while the express size comes from
        // AdScreenUtils, its height derived from that screen height.
        int width = AdScreenUtils.getScreenWidth(this);
        int height = AdScreenUtils.getScreenHeight(this);

        float expressViewWidth = AdScreenUtils.getExpressWidth(this);
        float expressViewHeight = AdScreenUtils.getExpressHeight(this, height);

        // The code id is trimmed so surrounding whitespace in the configured value is not sent
        // with the request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId().trim())
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        AdSdk.getAdManager().createAdNative(this)
                .loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    // Load failure and render failure both go to openMain, so an ad that cannot be
                    // shown does not hold up the launch.
                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        Log.d("广告TAG", "开屏广告加载失败--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                        openMain();
                    }
                    // Nothing happens on load; the ad is only put on screen once rendering
                    // succeeds in onSplashRenderSuccess.
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        Log.d("广告TAG","csjAdError-:"+csjAdError.getCode()+"---"+csjAdError.getMsg());
                        openMain();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        if (ad == null) {
                            return;
                        }
                        // The container is made visible and handed to the SDK, which draws the
                        // splash inside it.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        //展示广告
                        ad.showSplashView(mSplashContainer);

                        //监听广告交互
                        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd ad) {
                                Log.d("广告TAG", "开屏广告展示成功--");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd ad) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                // Closing the ad, for any closeType, is how a shown splash hands
                                // over to the main screen.
                                openMain();
                            }
                        });

                    }
                }, 5000);

    }

    /**
     * 获取应用配置信息
     * 根据参数 com.lhyan.hsuxnwue 获取所有配置信息
     */
    private void fetchAppConfig() {
        // Fetches the app-wide entry keyed by the package name, copies its ad code ids into
        // AdConfig, then applies the same closeAd, adStyle, adDelay and splash rules as
        // fetchAdConfig.
        o request = o.n("api/queryConfigByKey");

        request.d("key", "com.lhyan.hsuxnwue");
        request.b(AdConfigModel.class).to(h_2.c(this))
                .a(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            scheduleMain();
                        } else {
                            retryCount++;
                            fetchAppConfig();
                        }
                    }

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> adConfigObj = adConfigModel.getObj();
                            if (adConfigObj != null) {
                                // Each code id comes from a fixed key: splash from appName,
                                // default from huawei, full video from vivo, interstitial from
                                // xiaomi, banner from oppo and native from three; a missing key
                                // hands null to its setter.
                                AdConfig.setSplashCodeId(adConfigObj.get("appName"));
                                AdConfig.setDefaultCodeId(adConfigObj.get("huawei"));
                                AdConfig.setFullVideoCodeId(adConfigObj.get("vivo"));
                                AdConfig.setInterstitialCodeId(adConfigObj.get("xiaomi"));
                                AdConfig.setBannerCodeId(adConfigObj.get("oppo"));
                                AdConfig.setNativeCodeId(adConfigObj.get("three"));


                                if (adConfigModel.getCloseAd() == 1) {
                                    AdConfig.adsDisabled = true;
                                }

                                AdConfig.adStyle = adConfigModel.getVacation();

                                // adMode 优先级比vacation高
                                String adMode = adConfigObj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adStyle = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adStyle = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adStyle = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adStyle = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adStyle = 5;
                                }
                                String adDelay = adConfigObj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdBaseActivity.adIntervalMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // zol渠道或者adMode=3是不显示开屏, 并且是华为渠道才生效
                                String zol = adConfigObj.get("zol");
                                if ((TextUtils.isEmpty(zol) && AdConfig.adStyle != 3) || !AdConfig.isHuaweiChannel()) {
                                    AdConfig.splashEnabled = true;
                                } else {
                                    AdConfig.splashEnabled = false;
                                }
                            } else {
                                AdConfig.adsDisabled = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adsDisabled = adConfigModel.getCloseAd() == 1;
                        }
                        // scheduleMain re-checks getCodeId after these setters and turns ads off
                        // if it is still empty.
                        scheduleMain();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * An empty code id forces ads off so initAdSdk goes straight to the main screen; the Handler
     * is tied to the calling thread's looper and runs initAdSdk 500 ms later.
     */
    private void scheduleMain() {
        Log.i("广告TAG","showMain--" + AdConfig.adsDisabled);
        if (TextUtils.isEmpty(AdConfig.getCodeId())) {
            AdConfig.adsDisabled = true;
        }
        // 使用一个短暂的延迟以启动广告或直接打开主要的activity对象
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // When the system only brings an existing task forward, this closes at once instead of
        // rerunning the whole launch sequence over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
            return;
        }

        // Resets the static ad timing state for a fresh launch: both last times go to 0 and the
        // next interstitial counts as the first.
        AdBaseActivity.lastLoadTime = 0;
        AdBaseActivity.lastAdTime = 0;
        AdBaseActivity.firstInterstitial = true;

        // 已有广告位配置时直接拉取广告配置，否则先拉取应用配置
        if (!"1".equals(AdConfig.getSplashCodeId().trim()) && !TextUtils.isEmpty(AdConfig.getCodeId().trim())) {
            // Taken when the splash code id is anything other than "1" and a code id is set;
            // otherwise fetchAppConfig loads the code ids before the ad config is applied.
            Log.i("广告TAG","开始InitAdConfig");
            fetchAdConfig();
        } else {
            fetchAppConfig();
        }
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so both window calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming are reported to Umeng so analytics can track the session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
