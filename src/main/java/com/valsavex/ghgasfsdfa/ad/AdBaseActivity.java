/*
 * Base activity that asks the shared AdLoader singleton for banner and full-screen ads and reacts
 * to the close events it posts. It registers with the default EventBus in onCreate. In onDestroy
 * it unregisters and removes the handler's pending posts, so delayed requests don't run
 * afterwards. showBannerThrottled rate-limits requests with the static lastAdTime and
 * adIntervalMillis, which every subclass shares. showInterstitial records its class name in
 * lastAdActivity, so only that class's adClose calls onAdClosed.
 */
package com.valsavex.ghgasfsdfa.ad;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.valsavex.ghgasfsdfa.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdBaseActivity extends BaseActivity {
    private Handler handler = new Handler();
    protected boolean adDialogShowing = false;
    /**
     * Cleared by AdLoader.showFullScreenAd on its first accepted call. After that, full-screen
     * requests only post a close event.
     */
    public static boolean firstInterstitial = true;
    /**
     * Minimum gap between throttled requests; 3600000 ms is one hour.
     */
    public static long adIntervalMillis = 3600000;
    /**
     * Reset by LauncherActivity on each cold start; read nowhere.
     */
    public static long lastLoadTime = 0;
    public static long lastAdTime = 0;
    public static String lastAdActivity = null;

    private void scheduleFullAd() {
        requestInterstitial();
    }

    /**
     * Skips when adStyle is 0, or when it is 4 on the matching channel. Otherwise it marks
     * adDialogShowing, which stays set until an AdDialogCloseEvent clears it.
     */
    private void requestInterstitial() {
        if (AdConfig.adStyle == 0) {
            return;
        }
        if (AdConfig.isHuaweiChannel() && AdConfig.adStyle == 4) {
            return;
        }
        adDialogShowing = true;
        AdLoader loader = AdLoader.getInstance();
        loader.setActivity(this);
        loader.loadInterstitialAd();
    }

    private void scheduleBannerAd(ViewGroup bannerContainer) {
        showBannerAd(bannerContainer);
    }

    private void showBannerAd(ViewGroup bannerContainer) {
        if (AdConfig.isHuaweiChannel() && AdConfig.adStyle == 5) {
            return;
        }
        AdLoader loader = AdLoader.getInstance();
        loader.setActivity(this);
        loader.loadBannerAd(bannerContainer);
    }

    /**
     * Hook for subclasses, called after this class's full-screen ad closes, or at once when ads
     * are disabled.
     */
    protected void onAdClosed() {
    }

    protected void showBannerThrottled(ViewGroup bannerContainer) {
        if (AdConfig.adsDisabled) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: with the default one-hour interval, a call 30 minutes after the last accepted
        // one returns here. The very first call passes because lastAdTime starts at 0.
        if (now - lastAdTime < adIntervalMillis) {
            return;
        }
        lastAdTime = System.currentTimeMillis();
        handler.postDelayed(() -> scheduleFullAd(), 500);
        handler.postDelayed(() -> scheduleBannerAd(bannerContainer), 1000);
    }

    protected void showInterstitial() {
        if (AdConfig.adsDisabled) {
            onAdClosed();
            return;
        }
        lastAdActivity = getClass().getName();
        AdLoader loader = AdLoader.getInstance();
        loader.setActivity(this);
        loader.showFullScreenAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(lastAdActivity)) {
            lastAdActivity = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }
}
