package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (an ad service: not rebuilt, contacts nothing): how an ad is loaded.
 */
public enum TTAdLoadType {
    LOAD
}
