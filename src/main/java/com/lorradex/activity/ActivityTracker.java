package com.lorradex.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorradex.annotation.Meta;

import java.lang.ref.WeakReference;

@Meta(value = {0, 1, 950, 23})
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    // Most recently resumed activity
    public volatile WeakReference<Activity> activityRef;

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }
    public ForegroundListener listener;

    // Number of started, not yet stopped activities
    public int startedCount = 0;
    public static volatile boolean inBackground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
        inBackground = false;
        // Reading the field once keeps a concurrent setListener from nulling it between the check
        // and the call. Foreground is signalled only when the count rises from zero, so each call
        // pairs with the background call in onActivityStopped.
        ForegroundListener listener = this.listener;
        if (listener != null && startedCount == 1) listener.onForeground();
    }
    @Override
    public void onActivityResumed(Activity activity) {
        // The weak reference lets the last resumed activity be collected, and getActivity then
        // returns null.
        activityRef = new WeakReference<>(activity);
    }
    @Override
    public void onActivityPaused(Activity activity) {

    }
    @Override
    public void onActivityStopped(Activity activity) {
        --startedCount;
        // Background is signalled only when the count drops to zero. When switching from A to B, B
        // starts (count 2) before A stops (count 1), so no background event fires.
        if (startedCount == 0) {
            inBackground = true;
            ForegroundListener listener = this.listener;
            if (listener != null) listener.onBackground();
        }
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public Boolean isInBackground() {
        return inBackground;
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }
}
