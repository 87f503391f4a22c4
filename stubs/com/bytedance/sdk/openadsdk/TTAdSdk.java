package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK (an ad service: not rebuilt, contacts nothing): init keeps the configuration, start
 * succeeds when it has an app id and fails otherwise, updateAdConfig keeps the new data.
 */
public class TTAdSdk {
    private static TTAdConfig config;
    private static String data;
    private static boolean ready;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        data = adConfig.getData();
    }

    public static void start(Callback callback) {
        if (config != null && !TextUtils.isEmpty(config.getAppId())) {
            ready = true;
            callback.success();
        } else {
            callback.fail(4000, "app id is empty");
        }
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        data = adConfig.getData();
    }

    /**
     * The data that the SDK works with now.
     */
    public static String getData() {
        return data;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public interface Callback extends InitCallback {
    }
}
