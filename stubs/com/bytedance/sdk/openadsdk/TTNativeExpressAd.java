package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;

/**
 * Stand-in for the ad SDK (an ad service: not rebuilt, contacts nothing): a banner or native express ad. render()
 * reports success with a placeholder view; a click on it is the user's dislike, which opens the
 * dialog set by setDislikeDialog or else picks the first reason for the dislike callback.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    /**
     * Empty here; a real banner uses this interval to rotate ads.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(
                new FilterWord("不感兴趣"),
                new FilterWord("内容重复"),
                new FilterWord("屏蔽", new FilterWord("屏蔽此广告主"), new FilterWord("屏蔽此类广告"))));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        View view = TTAdNative.placeholder(context, "广告 ✕");
        view.setOnClickListener(v -> dislike());
        handler.post(() -> {
            if (listener != null) {
                // The size is always 0 here; the real SDK reports the rendered size.
                listener.onRenderSuccess(view, 0, 0);
                listener.onAdShow(view, 1);
            }
        });
    }

    private void dislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, getDislikeInfo().getFilterWords().get(0).getName(), false);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
