package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (an ad service: not rebuilt, contacts nothing): the SDK's own dislike flow.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
