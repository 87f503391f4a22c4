/*
 * Exercises the ad layer through small AdBaseActivity subclasses and MainActivity: banner
 * throttling across screens, which adStyle values give interstitials or banners, one full-screen
 * ad per process and where its close goes, the native feed on the home page, the dislike dialog
 * and the personalised-ads switch. Results are read from container children, the adDialogShowing
 * flag, the closed counter, and messages logged under the ad tag and captured by ShadowLog.
 * AdConfig and AdBaseActivity state is static, so every screen built within one test shares it.
 */
package com.valsavex.ghgasfsdfa.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.MainActivity;
import com.valsavex.ghgasfsdfa.TestSupport;
import com.valsavex.ghgasfsdfa.fragment.FunctionFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** A screen that asks for ads and counts the closes it is told of. */
    public static class AskingActivity extends AdBaseActivity {
        /**
         * Raised by onAdClosed; the full-screen tests use it to count how many closes reached this
         * instance.
         */
        int closed;

        @Override
        protected int getLayoutId() {
            // Any layout will do, since initView adds nothing and the tests pass their own
            // containers.
            return R.layout.activity_launcher;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void onAdClosed() {
            closed++;
        }
    }

    /**
     * A distinct subclass so the tests can tell whether throttling and close delivery are tied to
     * one screen class or shared.
     */
    public static class OtherActivity extends AskingActivity {
    }

    @Before
    public void setUp() {
        TestSupport.coldStart();
    }

    private static long logged(String text) {
        // Counts each captured entry under the tag whose message contains text, so repeated shows
        // count separately.
        return ShadowLog.getLogsForTag("广告TAG").stream().filter(item -> item.msg.contains(text)).count();
    }

    private static FrameLayout feed(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FunctionFragment) {
                // Returns the feed container of the first FunctionFragment found; its view must
                // already exist or requireView throws.
                return fragment.requireView().findViewById(R.id.fl_feed);
            }
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void mainShowsTheBannerAndStyleTwoPreloadsTheFullScreenAd() {
        AdConfig.adStyle = 2;
        MainActivity main = TestSupport.main();
        FrameLayout banner = main.findViewById(R.id.bannerView);
        TestSupport.runUntil(() -> banner.getChildCount() == 1);
        // Reads the private fullScreenAd field by reflection; non-null shows style 2 preloaded the
        // full-screen ad before any show was asked for.
        assertNotNull(TestSupport.get(AdLoader.class, AdLoader.getInstance(), "fullScreenAd"));
    }

    @Test
    public void bannersRunOncePerIntervalAcrossScreensAndNeverWithAdsOff() {
        AskingActivity first = Robolectric.buildActivity(AskingActivity.class).setup().get();
        FrameLayout firstBanner = new FrameLayout(first);
        first.showBannerThrottled(firstBanner);
        TestSupport.runUntil(() -> firstBanner.getChildCount() == 1);

        OtherActivity second = Robolectric.buildActivity(OtherActivity.class).setup().get();
        FrameLayout secondBanner = new FrameLayout(second);
        second.showBannerThrottled(secondBanner);
        // Within the same interval a request from a different screen class adds no banner and
        // opens no interstitial, so the throttle is shared across screens.
        TestSupport.idle(3000);
        assertEquals(0, secondBanner.getChildCount());
        assertFalse(second.adDialogShowing);

        TestSupport.coldStart();
        // With ads off, the same request again leaves the container empty.
        AdConfig.adsDisabled = true;
        second.showBannerThrottled(secondBanner);
        TestSupport.idle(3000);
        assertEquals(0, secondBanner.getChildCount());
    }

    @Test
    public void interstitialsSkipStyleZeroAndHuaweiStyleFourBannersHuaweiStyleFive() {
        int[] styles = {0, 4, 5, 1};
        // Expected per index: style 0 gives a banner only, 4 a banner only, 5 an interstitial
        // only, 1 both.
        boolean[] interstitial = {false, false, true, true};
        boolean[] banner = {true, true, false, true};
        for (int i = 0; i < styles.length; i++) {
            TestSupport.coldStart();
            AdConfig.adStyle = styles[i];
            AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.showBannerThrottled(container);
            TestSupport.idle(3000);
            // The style is in the message so a failure names the row that broke.
            assertEquals("style " + styles[i], interstitial[i], activity.adDialogShowing);
            assertEquals("style " + styles[i], banner[i], container.getChildCount() == 1);
        }
    }

    @Test
    public void withAdsOffTheCloseComesAtOnce() {
        AdConfig.adsDisabled = true;
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        // With ads off the close is reported synchronously, before any looper time, so callers can
        // continue at once.
        activity.showInterstitial();
        assertEquals(1, activity.closed);
    }

    @Test
    public void oneFullScreenAdPerProcessAndItsCloseReachesOnlyTheAskerOnce() {
        AskingActivity asker = Robolectric.buildActivity(AskingActivity.class).setup().get();
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
        // With ads on the close is not immediate; it reaches the asker only after the ad has shown
        // and closed on the looper.
        asker.showInterstitial();
        assertEquals(0, asker.closed);
        TestSupport.runUntil(() -> asker.closed == 1);
        TestSupport.idle(1000);
        // A stray AdCloseEvent afterwards changes nothing: the asker stays at 1 and the other
        // screen at 0, so the close goes once, and only to the screen that asked.
        EventBus.getDefault().post(new AdCloseEvent());
        assertEquals(1, asker.closed);
        assertEquals(0, other.closed);
        assertEquals(1, logged("FullVideoAd show"));

        // The second request is closed at once and no second "FullVideoAd show" is logged;
        // afterwards lastAdActivity is null.
        other.showInterstitial();
        assertEquals(1, other.closed);
        TestSupport.idle(1000);
        assertEquals(1, logged("FullVideoAd show"));
        assertNull(AdBaseActivity.lastAdActivity);
    }

    @Test
    public void theHomePageLoadsItsNativeAdOnceAndQueuedRequestsWaitTheirTurn() {
        MainActivity first = TestSupport.main();
        MainActivity second = TestSupport.main();
        // Both home pages ask for the native ad, but after 500 ms only the first holds it; the
        // second gets its ad later, after the first request is done.
        TestSupport.idle(500);
        assertEquals(1, feed(first).getChildCount());
        assertEquals(0, feed(second).getChildCount());
        TestSupport.runUntil(() -> feed(second).getChildCount() == 1);

        for (Fragment fragment : first.getSupportFragmentManager().getFragments()) {
            // Making the first page's fragments visible again does not give a third successful
            // show within 5000 ms; the count stays at two, one per page.
            fragment.setUserVisibleHint(true);
        }
        TestSupport.idle(5000);
        assertEquals(2, logged("信息流广告展示成功"));
    }

    @Test
    public void theDislikeDialogKeepsLeafWordsAndAPickClearsTheAd() {
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        // A plain word "a" and a parent "b" with children b1 and b2; the list shows only the
        // leaves a, b1, b2, so index 1 is b1 and clicking position 2 picks b2 and dismisses the
        // dialog.
        DislikeInfo info = new DislikeInfo(Arrays.asList(new FilterWord("a"),
                new FilterWord("b", new FilterWord("b1"), new FilterWord("b2"))));
        List<FilterWord> picked = new ArrayList<>();
        DislikeDialog dialog = new DislikeDialog(activity, info);
        dialog.setCallback(picked::add);
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("b1", ((FilterWord) list.getAdapter().getItem(1)).getName());
        list.performItemClick(null, 2, 2);
        assertEquals("b2", picked.get(0).getName());
        assertFalse(dialog.isShowing());

        FrameLayout container = new FrameLayout(activity);
        AdLoader.getInstance().setActivity(activity).loadBannerAd(container);
        TestSupport.runUntil(() -> container.getChildCount() == 1);
        // Clicking the loaded banner view removes it from the container.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void thePersonalisedAdsChoiceIsStoredAndHandedToTheSdk() {
        // Allowed by default; each change is stored and also handed to the SDK, where
        // TTAdSdk.getData() then carries "value" "0" or "1".
        assertTrue(AdSdk.isPersonalAdsAllowed());
        AdSdk.setPersonalAds(false);
        assertFalse(AdSdk.isPersonalAdsAllowed());
        assertTrue(TTAdSdk.getData().contains("\"value\":\"0\""));
        AdSdk.setPersonalAds(true);
        assertTrue(AdSdk.isPersonalAdsAllowed());
        assertTrue(TTAdSdk.getData().contains("\"value\":\"1\""));
    }
}
