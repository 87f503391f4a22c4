/*
 * Fragment base that loads one native ad into a container once the fragment is both visible and
 * has a container, and passes full-screen requests to AdLoader. Visibility changes and container
 * attachment both add work to a static queue that all fragments share. The queue runs one task,
 * then waits two seconds on the main looper before starting the next. Close events arrive through
 * EventBus between onCreate and onDestroy, and only the fragment class named in
 * AdBaseActivity.lastAdActivity reacts to them.
 */
package com.valsavex.ghgasfsdfa.ad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valsavex.ghgasfsdfa.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    private boolean dialogPending = false;
    /**
     * Set once this instance starts a native load; after that, the enqueue checks and showAd skip
     * further loads for it.
     */
    private boolean adLoading = false;
    private ViewGroup adContainer;

    /**
     * Static, so requests from every fragment instance share one queue; access is guarded by
     * synchronizing on the list itself.
     */
    private static List<Runnable> pendingTasks = new ArrayList<>();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean adQueueRunning = false;

    /**
     * The first task runs on the caller's thread, and later ones run from the main-looper post.
     */
    private static void enqueueTask(Runnable task) {
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
        runNextTask();
    }

    private void onVisibleShowAd() {
        showAd();
    }

    private void onContainerShowAd() {
        showAd();
    }

    /**
     * Guards are checked in this order: a load already started, no container yet, adStyle 0, style
     * 4 on the matching channel, then the global disable switch.
     */
    private void showAd() {
        if (adLoading) return;
        if (adContainer == null) {
            return;
        }
        if (AdConfig.adStyle == 0) {
            return;
        }
        if (AdConfig.isHuaweiChannel() && AdConfig.adStyle == 4) {
            return;
        }
        if (AdConfig.adsDisabled) {
            return;
        }
        adLoading = true;
        AdLoader loader = AdLoader.getInstance();
        loader.setActivity(requireActivity());
        loader.loadNativeAd(adContainer);
    }

    // Runs queued ad requests one at a time, at least 2 seconds apart.
    private static void runNextTask() {
        synchronized (pendingTasks) {
            if (adQueueRunning || pendingTasks.isEmpty()) {
                return;
            }
            adQueueRunning = true;
            // The task runs while the lock is held, and adQueueRunning stays true until the
            // delayed post clears it. Example: three tasks queued at once run at about 0 s, 2 s
            // and 4 s.
            Runnable task = pendingTasks.remove(0);
            task.run();
            mainHandler.postDelayed(() -> {
                synchronized (pendingTasks) {
                    adQueueRunning = false;
                }
                runNextTask();
            }, 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // lastAdActivity is a static field shared with activities, so it is matched by class name.
        // Clearing it stops a later close event from calling the hook again.
        if (getClass().getName().equals(AdBaseActivity.lastAdActivity)) {
            AdBaseActivity.lastAdActivity = null;
            onAdDismissed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogPending) {
            dialogPending = false;
        }
    }

    protected void onAdDismissed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !adLoading && adContainer != null) {
            enqueueTask(() -> onVisibleShowAd());
        }
    }

    protected void attachAdContainer(ViewGroup container) {
        this.adContainer = container;
        if (getUserVisibleHint() && !adLoading) {
            enqueueTask(() -> onContainerShowAd());
        }
    }

    public void showToast(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showInterstitial() {
        if (AdConfig.adsDisabled) {
            onAdDismissed();
            return;
        }
        // Recording this fragment's class name lets the resulting AdCloseEvent reach this class's
        // adClose.
        AdBaseActivity.lastAdActivity = getClass().getName();
        AdLoader loader = AdLoader.getInstance();
        loader.setActivity(requireActivity());
        loader.showFullScreenAd();
    }
}
