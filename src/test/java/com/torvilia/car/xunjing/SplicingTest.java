/*
 * Robolectric tests of the picture-splicing screen. Each test writes picture files, opens
 * SplicingTemplateNextActivity through its static show helper, and checks the layout, the border
 * toggle and saving. Ads are switched off before each test and switched back on after it, because
 * AdConfig.adDisable is a static flag shared by every test. Writing pictures, waiting, idling and
 * listing saved files all come from helpers in PictureEditTest and MediaTestSupport.
 */
package com.torvilia.car.xunjing;

import static com.torvilia.car.xunjing.MediaTestSupport.idle;
import static com.torvilia.car.xunjing.PictureEditTest.savedPictures;
import static com.torvilia.car.xunjing.PictureEditTest.waitUntil;
import static com.torvilia.car.xunjing.PictureEditTest.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.torvilia.car.xunjing.activity.SplicingTemplateNextActivity;
import com.torvilia.car.xunjing.ad.AdConfig;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplicingTest {

    @Before
    public void setUp() {
        AdConfig.adDisable = true;
        ShadowEnvironment.addExternalDir("sdcard"); // the storage that the all-files access is checked on
    }

    @After
    public void enableAds() {
        AdConfig.adDisable = false;
    }

    /**
     * Opens the screen the way the app does. show() runs on a plain Activity, the Intent it
     * started is taken from that Activity's shadow, and the screen is built from that Intent, so
     * it receives the extras that show() packed.
     */
    private SplicingTemplateNextActivity open(String... pictures) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SplicingTemplateNextActivity.show(from, new ArrayList<>(Arrays.asList(pictures)), 0, 2, 0);
        return Robolectric.buildActivity(SplicingTemplateNextActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void twoPicturesAreLaidAndSavedAsJpg() throws Exception {
        SplicingTemplateNextActivity puzzle = open(writePicture("a.jpg"), writePicture("b.jpg"));
        SquarePuzzleView view = puzzle.findViewById(R.id.puzzle_view);
        // Clicks happen only once both pictures are laid into the view as pieces.
        waitUntil(() -> view.getPieces().size() == 2);

        puzzle.findViewById(R.id.btn_border).performClick();
        assertTrue(view.isNeedDrawLine());
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.degree_seek_bar).getVisibility());

        // The right image in the top bar saves the puzzle. The test treats the screen finishing as
        // the end of the save, then calls idle() before it reads the toast and the saved files.
        puzzle.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(puzzle::isFinishing);
        idle();
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedPictures().length);
        assertTrue(savedPictures()[0].length() > 0);
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        SplicingTemplateNextActivity puzzle = open(writePicture("a.jpg"), writePicture("b.jpg"));
        SquarePuzzleView view = puzzle.findViewById(R.id.puzzle_view);
        waitUntil(() -> view.getPieces().size() == 2);
        File pictures = new File(App.getContext().getImgPath());
        // Putting a plain file in place of the pictures folder makes the write fail. Both delete
        // and createNewFile must return true, or the test stops here.
        assertTrue(pictures.delete() && pictures.createNewFile()); // no folder to write into

        puzzle.findViewById(R.id.top_bar_right_image).performClick();
        waitUntil(() -> "保存失败！".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the last dialog must no longer be showing and the screen must still
        // be open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(puzzle.isFinishing());
    }

    @Test
    public void fewerThanTwoPicturesCloses() throws Exception {
        // With only one picture, the screen is already finishing once setup is done.
        assertTrue(open(writePicture("a.jpg")).isFinishing());
    }
}
