/*
 * Checks the consent gate in StartActivity: on first launch it shows a PrivacyDialog and starts
 * nothing, agreeing stores consent and starts LauncherActivity, declining finishes without
 * starting anything, and saved consent skips the dialog. Consent is read back from the
 * "LuckyPrivacy" preferences, where a "first" flag still true means no consent yet. The dialog
 * text carries two clickable links, each opening PrivacyActivity with a type extra.
 */
package com.valsavex.ghgasfsdfa.activity;

import static com.valsavex.ghgasfsdfa.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.App;
import com.valsavex.ghgasfsdfa.TestSupport;
import com.valsavex.ghgasfsdfa.view.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Kept so nextStarted can read the intents started by the screen under test.
     */
    private StartActivity activity;

    @Before
    public void setUp() {
        TestSupport.coldStart();
    }

    private PrivacyDialog launch() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Robolectric records the latest dialog shown; with no saved consent that is the privacy
        // prompt.
        return (PrivacyDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean consented() {
        // A missing key reads as true, so a fresh install counts as not consented and agreeing has
        // to write false.
        return !App.getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
    }

    @Test
    public void firstLaunchShowsTheDialogAndNothingElse() {
        PrivacyDialog dialog = launch();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeingSavesConsentAndOpensTheLauncher() {
        launch().findViewById(R.id.agree).performClick();
        assertTrue(consented());
        assertEquals(LauncherActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningClosesWithoutTheLauncher() {
        PrivacyDialog dialog = launch();
        dialog.findViewById(R.id.disagree).performClick();
        assertFalse(consented());
        assertNull(nextStarted(activity));
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedConsentGoesStraightToTheLauncher() {
        TestSupport.consent();
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With consent saved no dialog is created at all, not just hidden.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDialogsLinksOpenTheAgreementAndThePolicy() {
        TextView message = launch().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The text a span covers decides the expected type: the link reading 《用户协议》 must carry 1,
        // the other link 0.
        for (ClickableSpan link : links) {
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(message);
            Intent intent = nextStarted(activity);
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            // The -1 default makes an intent without a type extra fail for either expected value.
            assertEquals(word.equals("《用户协议》") ? 1 : 0, intent.getIntExtra("type", -1));
        }
    }
}
