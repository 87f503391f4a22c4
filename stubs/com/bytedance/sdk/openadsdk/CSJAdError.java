package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (an ad service: not rebuilt, contacts nothing): why a splash ad failed.
 */
public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
