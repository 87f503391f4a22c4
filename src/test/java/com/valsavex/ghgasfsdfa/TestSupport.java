package com.valsavex.ghgasfsdfa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valsavex.ghgasfsdfa.ad.AdBaseActivity;
import com.valsavex.ghgasfsdfa.ad.AdConfig;
import com.valsavex.ghgasfsdfa.ad.AdFragment;
import com.valsavex.ghgasfsdfa.ad.AdLoader;
import com.valsavex.ghgasfsdfa.ad.AdSdk;

import i.f.i.q;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/**
 * Shared by the tests: the process-wide state put back as a cold start has it, the config server
 * stand-in on a free port, and running the main looper until something has happened.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The process-wide state that a test run keeps between tests, put back as at a cold start. */
    public static void coldStart() {
        // These statics outlive a test in the same process; each value here is what a fresh launch
        // has.
        AdConfig.adEnabled = true;
        AdConfig.adsDisabled = false;
        AdConfig.splashEnabled = true;
        AdConfig.adStyle = 1;
        AdConfig.setSplashCodeId("YOUR_APP_ID");
        AdConfig.setDefaultCodeId("YOUR_DEFAULT_CODE_ID");
        AdConfig.setFullVideoCodeId("YOUR_FULL_VIDEO_CODE_ID");
        AdConfig.setInterstitialCodeId("YOUR_INTERSTITIAL_CODE_ID");
        AdConfig.setBannerCodeId("YOUR_BANNER_CODE_ID");
        AdConfig.setNativeCodeId("YOUR_NATIVE_CODE_ID");
        // 3600000 ms is one hour.
        AdBaseActivity.adIntervalMillis = 3600000;
        AdBaseActivity.lastAdTime = 0;
        AdBaseActivity.lastAdActivity = null;
        AdBaseActivity.firstInterstitial = true;
        set(AdSdk.class, "initialized", false);
        set(TTAdSdk.class, "ready", false);
        set(TTAdSdk.class, "config", null);
        set(AdLoader.class, "instance", null);
        set(AdFragment.class, "adQueueRunning", false);
        ((List<?>) get(AdFragment.class, null, "pendingTasks")).clear();
        // its re-enabling is posted to a main looper that the last test's end cleared
        set(DebouncingOnClickListener.class, "enabled", true);
        // the screens of earlier tests are never destroyed: a new bus leaves them unheard
        set(EventBus.class, "defaultInstance", null);
    }

    /**
     * MainActivity set up and then paused: while the home page is resumed its floating icons animate
     * without end, and Robolectric's looper never gets past their frames.
     */
    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().pause().get();
    }

    public static void consent() {
        // commit, not apply, so the write is done before the test goes on; first=false counts as
        // consent already given.
        App.getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
    }

    /** Starts the config server stand-in with the given store and points the requests at it. */
    public static ConfigServer server(String storeJson) throws IOException {
        Path store = Files.createTempFile("store", ".json");
        Files.write(store, storeJson.getBytes(StandardCharsets.UTF_8));
        // Port 0 takes any free port, and getPort gives the one chosen, so runs do not clash.
        ConfigServer server = new ConfigServer(0, store);
        q.init("http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /** A store whose config for key is the given JSON. */
    public static String configStore(String key, String config) {
        // configStore("k", "{}") gives {"config":{"k":{}},"policy":{}}; the key is inserted
        // unescaped and must not hold quotes.
        return "{\"config\":{\"" + key + "\":" + config + "},\"policy\":{}}";
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) {
        // At most 500 rounds of 100 ms looper time, 50 s of clock, before failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked only after an idle, so a condition that already holds still costs one round.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short real sleep gives work on other threads time to arrive.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Object get(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            // setAccessible reaches private fields; the target is null for statics.
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The null target means only static fields can be set this way.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
