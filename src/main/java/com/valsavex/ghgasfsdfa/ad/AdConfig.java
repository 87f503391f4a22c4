/*
 * Static ad settings shared by the whole process. Slot ids are held in private fields with getters
 * and setters, and public switches are read by AdLoader, AdBaseActivity and AdFragment. None of it
 * is synchronized.
 */
package com.valsavex.ghgasfsdfa.ad;

import android.text.TextUtils;

import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.App;

public class AdConfig {
    /**
     * The Umeng app key (App and LauncherActivity); the SDK app id comes from getSplashCodeId.
     */
    public static String umengAppKey = "YOUR_APP_KEY";
    private static String splashCodeId = "YOUR_APP_ID";

    private static String defaultCodeId = "YOUR_DEFAULT_CODE_ID";
    private static String fullVideoCodeId = "YOUR_FULL_VIDEO_CODE_ID";
    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    private static String nativeCodeId = "YOUR_NATIVE_CODE_ID";

    private static String channelCodeOverride = "";
    /**
     * AdLoader requires adEnabled to be true and adsDisabled to be false. The activity and
     * fragment bases also check adsDisabled, and when it is set they call their close hook at
     * once.
     */
    public static boolean adEnabled = true;
    public static boolean adsDisabled = false;
    public static boolean splashEnabled = true;
    /**
     * 0 stops interstitial and native requests. On the matching channel only, 4 also blocks
     * interstitial and native requests, and 5 blocks banners.
     */
    public static int adStyle = 1;

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static String getNativeCodeId() {
        return nativeCodeId;
    }

    /**
     * On the matching channel this always returns the default id. Elsewhere channelCodeOverride
     * wins unless TextUtils.isEmpty reports it null or empty.
     */
    public static String getCodeId() {
        if (isHuaweiChannel()) {
            return defaultCodeId;
        }
        return TextUtils.isEmpty(channelCodeOverride) ? defaultCodeId : channelCodeOverride;
    }

    public static String getFullVideoCodeId() {
        return fullVideoCodeId;
    }

    public static boolean isHuaweiChannel() {
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }

    public static void setInterstitialCodeId(String id) {
        interstitialCodeId = id;
    }

    public static void setNativeCodeId(String id) {
        nativeCodeId = id;
    }

    public static void setDefaultCodeId(String id) {
        defaultCodeId = id;
    }

    public static void setFullVideoCodeId(String id) {
        fullVideoCodeId = id;
    }
}
