/*
 * Initializes the ad SDK once per process and reports readiness through a TTAdSdk.Callback, gated
 * on a stored consent flag. initIfConsented is the entry point: it refuses until the LuckyPrivacy
 * preference "first" is false. Then initSdk runs TTAdSdk.init at most once, and startSdk either
 * reports success directly or starts the SDK. The personalised-ads choice is kept in the ADNotice
 * preference "isOpen", defaults to allowed, and is sent to the SDK as a JSON array both at init
 * and on each change.
 */
package com.valsavex.ghgasfsdfa.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valsavex.ghgasfsdfa.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdk {
    /**
     * Set right after TTAdSdk.init, so repeated initIfConsented calls only start the SDK.
     */
    private static boolean initialized = false;

    private static TTAdConfig buildConfig() {
        String appId = AdConfig.getSplashCodeId();
        return new TTAdConfig.Builder()
                .appId(appId.trim())
                .directDownloadNetworkType()
                .data(buildPersonalAdsJson(isPersonalAdsAllowed()))
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

    private static void initSdk(TTAdSdk.Callback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig());
            initialized = true;
        }
        startSdk(callback);
    }

    private static void startSdk(TTAdSdk.Callback callback) {
        // When the SDK is already ready, success is reported synchronously on the calling thread.
        // Otherwise the SDK's start result is forwarded to the callback.
        if (isSdkReady()) {
            if (callback != null) {
                callback.success();
            }
        } else {
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (callback != null) {
                        callback.fail(code, msg);
                    }
                }
            });
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Example: true yields [{"name":"personal_ads_type","value":"1"}].
     */
    private static String buildPersonalAdsJson(boolean enabled) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", enabled ? "1" : "0");
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isPersonalAdsAllowed() {
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .getBoolean("isOpen", true);
    }

    public static void initIfConsented(TTAdSdk.Callback callback) {
        SharedPreferences prefs = App.getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        // "first" defaults to true, so without a stored choice the call fails with code -1 and the
        // SDK is not initialized.
        if (prefs.getBoolean("first", true)) {
            if (callback != null) {
                callback.fail(-1, "用户未同意隐私政策");
            }
            return;
        }
        initSdk(callback);
    }

    public static boolean isSdkReady() {
        return initialized && TTAdSdk.isSdkReady();
    }

    public static void setPersonalAds(boolean enabled) {
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isOpen", enabled)
                .apply();
        // The preference write above keeps the next buildConfig in line with the value pushed
        // here.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalAdsJson(enabled))
                .build());
    }
}
