/*
 * Drives LauncherActivity under Robolectric against a local config server and checks what its
 * startup fetch leaves behind: the code ids and flags on AdConfig, the ad interval on
 * AdBaseActivity, the splash placed in mSplashContainer, and the MainActivity started when the
 * launcher finishes. Each case builds a JSON reply with config(), serves it through
 * TestSupport.server under an app id, builds the activity and waits until it is finishing before
 * asserting. The AdConfig and AdBaseActivity fields read here are static, so a value set by one
 * launch is still visible to the next launch in the same test unless something resets it.
 */
package com.valsavex.ghgasfsdfa.activity;

import static com.valsavex.ghgasfsdfa.TestSupport.configStore;
import static com.valsavex.ghgasfsdfa.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.valsavex.ghgasfsdfa.MainActivity;
import com.valsavex.ghgasfsdfa.TestSupport;
import com.valsavex.ghgasfsdfa.ad.AdBaseActivity;
import com.valsavex.ghgasfsdfa.ad.AdConfig;

import i.f.i.q;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Holds the server for the current reply; launch stops the previous one before starting
     * another and tearDown stops the last, so no server outlives its test.
     */
    private ConfigServer server;

    @Before
    public void setUp() {
        TestSupport.coldStart();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the launcher against a server holding config for the splash id, until it has finished. */
    private LauncherActivity launch(String config) throws Exception {
        if (server != null) {
            server.stop();
        }
        // The reply is stored under the id "YOUR_APP_ID" on every launch through this helper;
        // tests that need another id build their server directly.
        server = TestSupport.server(configStore("YOUR_APP_ID", config));
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waiting on isFinishing lets the asserts run after the whole fetch-and-route sequence,
        // not partway through it.
        TestSupport.runUntil(activity::isFinishing);
        return activity;
    }

    private static String config(String obj, int closeAd, int vacation) {
        // obj is pasted raw between braces, so callers pass already-quoted pairs; for example
        // config("\"zol\":\"1\"", 0, 1) gives
        // {"code":200,"obj":{"zol":"1"},"closeAd":0,"vacation":1}.
        return "{\"code\":200,\"obj\":{" + obj + "},\"closeAd\":" + closeAd + ",\"vacation\":" + vacation + "}";
    }

    @Test
    public void statusZeroWithTheChannelAtFivePointTwoOrCloseAdTurnsAdsOff() throws Exception {
        TestSupport.consent();
        // Traced over the three launches: status "0" with channel value "5.2" disables ads, the
        // same with "5.1" leaves them on, and status "1" with closeAd 1 disables them.
        launch(config("\"status\":\"0\",\"huawei\":\"5.2\"", 0, 1));
        assertTrue(AdConfig.adsDisabled);

        TestSupport.coldStart();
        launch(config("\"status\":\"0\",\"huawei\":\"5.1\"", 0, 1));
        assertFalse(AdConfig.adsDisabled);

        TestSupport.coldStart();
        launch(config("\"status\":\"1\"", 1, 1));
        assertTrue(AdConfig.adsDisabled);
    }

    @Test
    public void adModeBeatsVacation() throws Exception {
        // Both replies carry vacation 2: adMode "4" ends with adStyle 4, while adMode "9" ends
        // with adStyle 2, the same number as vacation.
        launch(config("\"adMode\":\"4\"", 0, 2));
        assertEquals(4, AdConfig.adStyle);
        launch(config("\"adMode\":\"9\"", 0, 2));
        assertEquals(2, AdConfig.adStyle);
    }

    @Test
    public void adDelayIsInMinutesAndANonNumberLeavesTheInterval() throws Exception {
        // adDelay counts minutes: "3" becomes 3 * 60 * 1000 = 180000 ms. The second launch sends a
        // non-number and the interval is still 180000, so an unparsable value leaves the earlier
        // interval in place.
        launch(config("\"adDelay\":\"3\"", 0, 1));
        assertEquals(180000, AdBaseActivity.adIntervalMillis);
        launch(config("\"adDelay\":\"soon\"", 0, 1));
        assertEquals(180000, AdBaseActivity.adIntervalMillis);
    }

    @Test
    public void zolOrAdStyleThreeTurnTheSplashOffOnHuawei() throws Exception {
        // zol "1" and adMode "3" each clear splashEnabled; the last launch with adMode "2" shows
        // the same static flag is set back to true, not only cleared.
        launch(config("\"zol\":\"1\"", 0, 1));
        assertFalse(AdConfig.splashEnabled);
        launch(config("\"adMode\":\"3\"", 0, 1));
        assertFalse(AdConfig.splashEnabled);
        launch(config("\"adMode\":\"2\"", 0, 1));
        assertTrue(AdConfig.splashEnabled);
    }

    @Test
    public void aFailingServerIsTriedThreeTimesThenMainOpens() throws Exception {
        // Counts every request the stub receives; each is answered with status 500 and no body,
        // since -1 means no response length.
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free loopback port, which getAddress reads back for the
        // url below.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            q.init("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
            LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            TestSupport.runUntil(activity::isFinishing);
            // Three requests before MainActivity opens: the launcher retries a failing fetch
            // twice, then moves on instead of hanging.
            assertEquals(3, requests.get());
            assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void fetchAppConfigStoresTheCodeIdsFromTheirKeys() throws Exception {
        // Pre-set to another value so the assertion below only passes if the fetch overwrote it.
        AdConfig.setSplashCodeId("1");
        // Every value in obj is distinct, so each assert shows which key feeds which getter; for
        // example appName "app" ends up in getSplashCodeId.
        server = TestSupport.server(configStore("com.lhyan.hsuxnwue", config(
                "\"appName\":\"app\",\"huawei\":\"default\",\"vivo\":\"video\",\"xiaomi\":\"inter\",\"oppo\":\"banner\",\"three\":\"native\"", 0, 1)));
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.runUntil(activity::isFinishing);
        assertEquals("app", AdConfig.getSplashCodeId());
        assertEquals("default", AdConfig.getCodeId());
        assertEquals("video", AdConfig.getFullVideoCodeId());
        assertEquals("inter", AdConfig.getInterstitialCodeId());
        assertEquals("banner", AdConfig.getBannerCodeId());
        assertEquals("native", AdConfig.getNativeCodeId());
    }

    @Test
    public void theSplashShowsInItsContainerAndMainOpensWhenItCloses() throws Exception {
        TestSupport.consent();
        server = TestSupport.server(configStore("YOUR_APP_ID", config("\"status\":\"1\"", 0, 1)));
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The splash is in the container while the launcher is not yet finishing, so MainActivity
        // is held back until the splash is gone.
        TestSupport.runUntil(() -> activity.mSplashContainer.getChildCount() > 0);
        assertFalse(activity.isFinishing());
        TestSupport.runUntil(activity::isFinishing);
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aSplashLoadFailureOpensMain() throws Exception {
        TestSupport.consent();
        // With blank ids the container stays empty, yet ads stay enabled and the launcher still
        // goes on to MainActivity.
        AdConfig.setDefaultCodeId(" ");
        server = TestSupport.server(configStore("com.lhyan.hsuxnwue", config("\"appName\":\"app\",\"huawei\":\" \"", 0, 1)));
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.runUntil(activity::isFinishing);
        assertFalse(AdConfig.adsDisabled);
        assertEquals(0, activity.mSplashContainer.getChildCount());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void withoutConsentTheSdkFailsAdsGoOffAndMainOpens() throws Exception {
        // Unlike the splash tests this one never calls consent(), and the launch ends with ads
        // disabled and MainActivity started.
        LauncherActivity activity = launch(config("\"status\":\"1\"", 0, 1));
        assertTrue(AdConfig.adsDisabled);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
