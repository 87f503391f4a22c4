/*
 * Checks ActivityTracker as lifecycle callbacks of the application. The tracked activity follows
 * the latest activity set up or resumed. The foreground listener is told once when the first
 * activity starts, and the background listener once when the last started activity stops. Starting
 * an activity again leaves the background state.
 */
package com.lorradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.lorradex.activity.ActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityTrackerTest {

    @Test
    public void backgroundOnlyWhenTheLastStartedActivityStops() {
        ActivityTracker tracker = new ActivityTracker();
        List<String> calls = new ArrayList<>();
        tracker.setListener(new ActivityTracker.ForegroundListener() {
            public void onForeground() {
                calls.add("fg");
            }

            public void onBackground() {
                calls.add("bg");
            }
        });
        // The listener is set before registering, so no lifecycle event can arrive without it.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        assertNull(tracker.getActivity());

        // setup() runs create, start and resume, so a becomes the tracked activity and the started
        // count becomes 1.
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        assertSame(a.get(), tracker.getActivity());
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).setup();
        assertSame(b.get(), tracker.getActivity());
        // With b still started, stopping a takes the count from 2 to 1, and the app stays in the
        // foreground.
        a.pause().stop();
        assertFalse(tracker.isInBackground());
        assertEquals(1, tracker.startedCount);
        // Only when the count reaches 0 is background reported, so exactly one "fg" and one "bg"
        // have been heard.
        b.pause().stop();
        assertTrue(tracker.isInBackground());
        assertEquals(List.of("fg", "bg"), calls);

        // Starting b again raises the count and makes b the tracked activity once more.
        b.start().resume();
        assertFalse(tracker.isInBackground());
        assertSame(b.get(), tracker.getActivity());
    }
}
