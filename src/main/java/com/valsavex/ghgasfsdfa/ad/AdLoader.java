/*
 * Singleton around the ad SDK's TTAdNative that loads native, banner and full-screen video ads
 * into the activity last passed to setActivity. Callers set the activity before each load or show,
 * because the callbacks use it later. A full-screen video is either shown as soon as it loads or
 * cached in fullScreenAd. After a shown video closes, an AdCloseEvent is posted and another video
 * is preloaded into the cache, while a refused interstitial posts an AdDialogCloseEvent instead.
 * Native and banner loads render an express view and swap it into the given container.
 */
package com.valsavex.ghgasfsdfa.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valsavex.ghgasfsdfa.App;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdLoader {
    /**
     * Created lazily by getInstance and reused after that.
     */
    private static AdLoader instance;

    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Replaced on each setActivity call. SDK shows and dislike UIs use whichever activity was set
     * last.
     */
    private Activity activity;

    /**
     * Posted on the default EventBus, so every registered activity and fragment receives it and
     * filters by lastAdActivity.
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    private AdLoader() {
        // Builds adNative from the SDK manager when the singleton is first created; getInstance
        // retries if it is still null.
        adNative = AdSdk.getAdManager().createAdNative(App.getContext());
    }

    /**
     * showWithAd true attaches the custom DislikeDialog, but only when the ad offers filter words;
     * false uses the SDK's own dislike callback. In both cases, picking a reason clears the
     * container so the ad disappears.
     */
    private void setDislikeDialog(TTNativeExpressAd ad, boolean showWithAd, ViewGroup adContainer) {
        if (showWithAd) {
            DislikeInfo info = ad.getDislikeInfo();
            if (info == null || info.getFilterWords() == null || info.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dialog = new DislikeDialog(activity, info);
            dialog.setCallback(new DislikeDialog.DislikeCallback() {
                @Override
                public void onWordSelected(FilterWord word) {
                    adContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dialog);
        } else {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    adContainer.removeAllViews();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
    }

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        // Retries creating adNative on every call while it is still null.
        if (instance.adNative == null) {
            instance.adNative = AdSdk.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    // Shows the preloaded full-screen video, or loads and shows one right away if none is cached.
    private void showCachedFullScreenAd() {
        // With no cached video, it loads one with immediate true so the video is shown as soon as
        // it arrives.
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
            return;
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // Clears the cache before posting, so the same ad is not shown twice, then
                // preloads the next video into the cache.
                fullScreenAd = null;
                postAdCloseEvent();
                loadFullScreenAd(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        // Shows the video in the activity set at call time, not the one set when the ad was
        // cached.
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    public void loadInterstitialAd() {
        // A refused request still posts AdDialogCloseEvent, which clears adDialogShowing in the
        // activity base.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adsDisabled) {
            postAdDialogCloseEvent();
            return;
        }
        // Uses a fixed 500x500 express size and orientation value 1. The loaded ad is shown
        // straight away, is never cached, and gets no close listener.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId().trim())
                .setExpressViewAcceptedSize(500.0f, 500.0f)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("广告TAG", "插屏广告展示成功--");
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "插屏广告展示失败--，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Unlike banner loading, a null container is rejected up front, because every callback below
     * writes into it.
     */
    public void loadNativeAd(ViewGroup adContainer) {
        if (!AdConfig.adEnabled || AdConfig.adsDisabled || adContainer == null) {
            return;
        }
        // Clears the old content before loading, so a stale ad isn't shown while the new one
        // loads.
        adContainer.removeAllViews();
        float width = AdScreenUtils.getScreenWidth(activity);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeCodeId().trim())
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0.0f)
                .build();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "信息流广告展示失败--" + code + ", message = " + message);
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only one ad is requested and only the first is used. An empty result leaves the
                // container empty after the earlier clear.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float viewWidth, float viewHeight) {
                        Log.d("广告TAG", "信息流广告展示成功--");
                        // The view is added only once rendering succeeds, and clearing first stops
                        // views from stacking if this runs more than once.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                setDislikeDialog(ad, false, adContainer);
                ad.render();
            }
        });
    }

    // immediate: show the ad as soon as it loads; otherwise cache it for the next showFullScreenAd call.
    public void loadFullScreenAd(boolean immediate) {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullVideoCodeId().trim())
                .build();
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Cached ads get their listener later, in showCachedFullScreenAd; only ads shown
                // immediately get one here.
                if (!immediate) {
                    fullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // fullScreenAd is left alone here because this ad was never stored in
                            // it.
                            postAdCloseEvent();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only an immediate load has a caller waiting, so only it posts a close event on
                // failure. A failed preload just leaves the cache empty.
                if (immediate) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Returns this for chaining; the activity is kept until the next call replaces it.
     */
    public AdLoader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void loadBannerAd(ViewGroup adContainer) {
        if (!AdConfig.adEnabled || AdConfig.adsDisabled) {
            return;
        }
        float width = AdScreenUtils.getScreenWidth(activity);
        // Example: a 1080-pixel-wide screen asks for 1080 by 162, which is 15 percent of the
        // width. Three ads are requested but only the first is rendered.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId().trim())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(width, (float) (width * 0.15))
                .build();
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Slide interval of 3000 ms.
                ad.setSlideIntervalTime(3000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float viewWidth, float viewHeight) {
                        Log.d("广告TAG", "Banner广告展示成功--");
                        // With a null container the rendered view is simply dropped.
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                        }
                    }
                });
                setDislikeDialog(ad, false, adContainer);
                ad.render();
            }

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "Banner广告展示失败--" + code + ", message = " + message);
            }
        });
    }

    public void showFullScreenAd() {
        // firstInterstitial lets a single full-screen show through until something sets it back to
        // true. Every refused call posts AdCloseEvent at once, so the callers' close hooks still
        // run.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adsDisabled || !AdBaseActivity.firstInterstitial) {
            postAdCloseEvent();
            return;
        }
        AdBaseActivity.firstInterstitial = false;
        showCachedFullScreenAd();
    }
}
