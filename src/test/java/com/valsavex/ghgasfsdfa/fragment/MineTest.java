/*
 * Tests the profile tab, MineFragment, and the screens it links to: entries opening
 * PrivacyActivity or IcpActivity, how PrivacyActivity chooses a remote or bundled page from the
 * policy reply, the script run when a page finishes, the feedback panel and its dialogs, back in
 * IcpActivity, and the personalised-ads switch. openMine starts MainActivity and keeps its
 * MineFragment; click performs a click and then drains the looper so posted work has run before
 * the asserts. A server started by a test is stopped in tearDown.
 */
package com.valsavex.ghgasfsdfa.fragment;

import static com.valsavex.ghgasfsdfa.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.App;
import com.valsavex.ghgasfsdfa.MainActivity;
import com.valsavex.ghgasfsdfa.TestSupport;
import com.valsavex.ghgasfsdfa.activity.IcpActivity;
import com.valsavex.ghgasfsdfa.activity.PrivacyActivity;
import com.valsavex.ghgasfsdfa.ad.AdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private MainActivity main;
    private MineFragment mine;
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

    private void openMine() {
        main = TestSupport.main();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
    }

    private void click(int id) {
        mine.requireView().findViewById(id).performClick();
        TestSupport.idle(0);
    }

    /**
     * Depth-first from view, returning the first TextView whose text equals text exactly, or null
     * when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Checks that the latest dialog says message, then confirms it. */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(withText(root, message));
        // The button is found by its label; if it is missing withText returns null and the click
        // throws.
        withText(root, "确定").performClick();
        assertFalse(dialog.isShowing());
    }

    private String page(int type) {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // Waits for a load because the page may depend on a fetch; the last loaded url is the
        // choice made.
        TestSupport.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theEntriesOpenTheirScreens() {
        openMine();
        int[] ids = {R.id.qib_user, R.id.qib_private, R.id.tv_icp};
        String[] screens = {PrivacyActivity.class.getName(), PrivacyActivity.class.getName(), IcpActivity.class.getName()};
        // Expected type extras: 1 for the user agreement, 0 for the privacy policy, and -1 for the
        // ICP screen, which carries none.
        int[] types = {1, 0, -1};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent intent = nextStarted(main);
            assertEquals(screens[i], intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void aPolicyPageIsRemoteForCode200AndBundledOtherwise() throws Exception {
        // Replies are keyed by package and channel: the bare-package entry has code 200 with a
        // pageUrl, while the UserRule entry has code 500.
        server = TestSupport.server("{\"policy\":{"
                + "\"com.lhyan.hsuxnwue/huawei\":{\"code\":200,\"obj\":{\"pageUrl\":\"p.html\"}},"
                + "\"com.lhyan.hsuxnwue.UserRule/huawei\":{\"code\":500}}}");
        // Code 200 gives a remote url built from pageUrl; any other code, or no entry, falls back
        // to the bundled asset for that type.
        assertEquals("https://policy.example/m/p.html", page(0));
        assertEquals("file:///android_asset/user_agreement.html", page(1));
        server.stop();

        server = TestSupport.server("{\"policy\":{"
                + "\"com.lhyan.hsuxnwue.UserRule/huawei\":{\"code\":200,\"obj\":{\"pageUrl\":\"u.html\"}}}}");
        assertEquals("file:///android_asset/privacy_policy.html", page(0));
        assertEquals("https://policy.example/m/u.html", page(1));
        server.stop();

        // With no server both types use bundled assets; server is nulled so tearDown does not stop
        // it a second time.
        assertEquals("file:///android_asset/privacy_policy.html", page(0));
        assertEquals("file:///android_asset/user_agreement.html", page(1));
        server = null;
    }

    @Test
    public void aLoadedPageIsToldTheNames() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // Simulates a finished load; the activity then runs textModify with the app name as its
        // argument.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/privacy_policy.html");
        assertEquals("textModify('" + activity.getString(R.string.app_name) + "')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void feedbackNeedsTextThanksAndClears() {
        openMine();
        click(R.id.qib_advice);
        TestSupport.idle(1000);
        assertEquals(View.VISIBLE, mine.clAdvice.getVisibility());

        click(R.id.qib_submit);
        // Submitting with no text shows a warning dialog and keeps the panel open.
        confirm("请多写几个字呗~");
        assertEquals(View.VISIBLE, mine.clAdvice.getVisibility());

        mine.etDes.setText("很好用");
        click(R.id.qib_submit);
        // With text, a thanks dialog appears; after confirming, the field is cleared and the panel
        // hidden.
        confirm("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！");
        TestSupport.idle(1000);
        assertEquals("", mine.etDes.getText().toString());
        assertEquals(View.GONE, mine.clAdvice.getVisibility());

        click(R.id.qib_advice);
        TestSupport.idle(1000);
        mine.etDes.setText("再写一次");
        // Closing the panel also throws away unsent text.
        click(R.id.qib_close);
        TestSupport.idle(1000);
        assertEquals("", mine.etDes.getText().toString());
        assertEquals(View.GONE, mine.clAdvice.getVisibility());
    }

    @Test
    public void icpBackWalksTheHistoryThenCloses() {
        IcpActivity activity = Robolectric.buildActivity(IcpActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://beian.miit.gov.cn/#/home", shadowOf(web).getLastLoadedUrl());
        // Back goes back in history while the web view can, and finishes the screen only once it
        // cannot.
        shadowOf(web).setCanGoBack(true);
        ImageView back = activity.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        assertNotNull(back.getImageTintList());
        back.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSwitchShowsAndFlipsThePersonalisedAdsChoice() {
        // Saving false under that key before the screen opens makes the switch start at the closed
        // icon.
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", false).commit();
        openMine();
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(mine.qib_user_notice.getDrawable()).getCreatedFromResId());

        // Each click flips the choice, hands it to the SDK, swaps the icon and toasts the new
        // state.
        click(R.id.qib_user_notice);
        assertTrue(AdSdk.isPersonalAdsAllowed());
        assertTrue(TTAdSdk.getData().contains("\"value\":\"1\""));
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(mine.qib_user_notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());

        click(R.id.qib_user_notice);
        assertFalse(AdSdk.isPersonalAdsAllowed());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(mine.qib_user_notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
    }
}
