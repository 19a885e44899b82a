/*
 * Robolectric tests of the main screen. They start MainActivity, switch its pager to each of the
 * five tabs and check which fragment is attached. They click the setting rows and read the intent
 * each click starts, and they run a list tap that passes the ad gate with ads switched on. They
 * also check that the feedback form refuses an empty submit and accepts a filled one. Each test
 * builds its own activity; the ad test changes static AdConfig fields and puts the vacation field
 * back in a finally block.
 */
package com.torvilia.car.xunjing;

import static com.torvilia.car.xunjing.MediaTestSupport.clickItem;
import static com.torvilia.car.xunjing.MediaTestSupport.idle;
import static com.torvilia.car.xunjing.MediaTestSupport.showTab;
import static com.torvilia.car.xunjing.MediaTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.torvilia.car.xunjing.activity.FeedbackActivity;
import com.torvilia.car.xunjing.activity.PrivacyActivity;
import com.torvilia.car.xunjing.activity.SimplePlayer;
import com.torvilia.car.xunjing.ad.AdConfig;
import com.torvilia.car.xunjing.base.BaseActivity;
import com.torvilia.car.xunjing.fragment.HomeFrament;
import com.torvilia.car.xunjing.fragment.SettingFragment;
import com.torvilia.car.xunjing.fragment.Tab3Fragment;
import com.torvilia.car.xunjing.fragment.Tab4Fragment;
import com.torvilia.car.xunjing.fragment.VoiceChangeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void fiveTabsAndSettingRowsOpenTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The tab bar must hold exactly five tabs: the four content tabs checked in the loop
        // below, and the settings tab at index 4.
        assertEquals(5, ((QMUITabSegment) main.findViewById(R.id.main_tabs)).getTabCount());
        // Index i of this array is the pager position of that fragment; showTab throws an
        // AssertionError when no fragment of the type is attached after the switch.
        Class<?>[] pages = {HomeFrament.class, VoiceChangeFragment.class, Tab3Fragment.class, Tab4Fragment.class};
        for (int i = 0; i < pages.length; i++) {
            showTab(main, i, pages[i].asSubclass(Fragment.class));
        }
        View setting = showTab(main, 4, SettingFragment.class).getView();
        int[] rows = {R.id.feedback, R.id.policy, R.id.layoutPrivacy};
        // The three arrays are read in step: row i must start activity opens[i] with int extra
        // "type" equal to types[i]. The -1 for the feedback row matches the default passed to
        // getIntExtra, so it holds when that intent carries no type.
        String[] opens = {FeedbackActivity.class.getName(), PrivacyActivity.class.getName(), PrivacyActivity.class.getName()};
        int[] types = {-1, PrivacyActivity.ShowUserAgreement, PrivacyActivity.ShowPolicy};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            // Runs any work the click posted to the main looper before the started intent is read.
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass reads the one its
            // own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i], intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void gatedActionGoesOnAfterTheAdStandInAnswersNoAd() {
        // Ads are on and the vacation flag is VACATION_OFF_WORK, so the tap goes through the ad
        // gate; the player must still be started afterwards.
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // Pager index 2 is Tab3Fragment; row 0 of its list1 is the item tapped.
            clickItem(showTab(main, 2, Tab3Fragment.class).getView().findViewById(R.id.list1), 0);
            assertEquals(SimplePlayer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored even when an assertion fails, so tests that run later see VACATION_WORKING.
            AdConfig.vacation = AdConfig.VACATION_WORKING;
        }
    }

    @Test
    public void feedbackRefusesEmptyTextAndAcceptsText() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.btn_submit);
        // Submitting while the content field is empty must show the tip dialog.
        submit.performClick();
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入反馈内容"));
        // Moving the clock by TIP_DURATION runs the tip's delayed work; with empty text that must
        // leave the activity open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.TIP_DURATION));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望多一些汽车音效");
        // With text entered, the same button shows the success tip, and once TIP_DURATION has
        // passed the activity must be finishing.
        submit.performClick();
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功，感谢您的反馈"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.TIP_DURATION));
        assertTrue(feedback.isFinishing());
    }
}
