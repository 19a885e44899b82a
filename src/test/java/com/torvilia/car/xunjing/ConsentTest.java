/*
 * Robolectric tests of the privacy consent shown on first start, and of the rules page. next()
 * pops the next activity intent the application recorded, so each call consumes one start and the
 * checks must follow the order of the starts. The first test opens the agreement, agrees, then
 * starts StartActivity again to show that the choice is kept and no second dialog appears. The
 * second test declines. The third builds the purchase notes page and checks the script it runs
 * once the page finishes.
 */
package com.torvilia.car.xunjing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torvilia.car.xunjing.activity.LauncherActivity;
import com.torvilia.car.xunjing.activity.PrivacyActivity;
import com.torvilia.car.xunjing.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentAgreeGoesOnAndIsKept() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The agreement link opens PrivacyActivity with the user agreement type before any choice
        // is made.
        dialog.findViewById(R.id.tv_agreement).performClick();
        Intent rule = next();
        assertEquals(PrivacyActivity.class.getName(), rule.getComponent().getClassName());
        // -1 is returned when the extra is absent, so a missing type fails the check.
        assertEquals(PrivacyActivity.ShowUserAgreement, rule.getIntExtra("type", -1));

        // Agreeing must close the dialog, start LauncherActivity and finish the start screen.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LauncherActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // A second start must skip the dialog and go straight to LauncherActivity.
        StartActivity later = Robolectric.setupActivity(StartActivity.class);
        assertEquals(LauncherActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(later.isFinishing());
        // Counts every dialog shown during this test, so a second consent dialog would make the
        // count 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeCloses() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(start.isFinishing());
        // Declining must finish the screen without starting any activity.
        assertNull(next());
    }

    @Test
    public void purchaseNotesPageIsLoadedAndFilled() throws Exception {
        // showRule only records a start intent; the page is then built from that intent, taken
        // through next().
        PrivacyActivity.showRule(RuntimeEnvironment.getApplication(), PrivacyActivity.VIPRULE);
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, next()).setup().get();
        assertEquals("购买须知", ((QMUITopBarLayout) page.findViewById(R.id.topBar)).getTitleView().getText().toString());
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/vip.html", shadow.getLastLoadedUrl());

        // onPageFinished is called by hand because the shadow WebView does not load pages; the
        // page must then run the setQQ script.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals("setQQ('support@contact.example')", shadow.getLastEvaluatedJavascript());
        // The \A delimiter reads the whole asset as one token, and the loop checks that the page
        // defines each named function.
        String html = new Scanner(page.getAssets().open("vip.html"), "UTF-8").useDelimiter("\\A").next();
        for (String function : new String[]{"setCompany", "textModify", "setQQ"}) {
            assertTrue(function, html.contains("function " + function + "("));
        }
    }
}
