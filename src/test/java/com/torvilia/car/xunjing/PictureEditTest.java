/*
 * Tests the picture editor and its sub-editors, with ads switched off before each test and on
 * again after. The editor opens on a 60x40 JPEG written to the cache dir and counts as ready once
 * its image view shows a bitmap. The steps live in the static list ThisUtils.PICTURE_EDIT, which
 * the sub-editors append to and the editor shows, undoes and redoes by index. edit() presses a
 * tool button, builds the sub-editor from the intent it started, lets the test act on it, presses
 * sure and hands the result code back. Tests then check the list's size, the bitmap shown and what
 * save writes to the image folder.
 */
package com.torvilia.car.xunjing;

import static com.torvilia.car.xunjing.MediaTestSupport.clickItem;
import static com.torvilia.car.xunjing.MediaTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.torvilia.car.xunjing.activity.picture.edit.GraffitiActivity;
import com.torvilia.car.xunjing.activity.picture.edit.MosaicActivity;
import com.torvilia.car.xunjing.activity.picture.edit.PictureEditActivity;
import com.torvilia.car.xunjing.activity.picture.edit.StickersActivity;
import com.torvilia.car.xunjing.activity.picture.edit.WrittenActivity;
import com.torvilia.car.xunjing.ad.AdConfig;
import com.torvilia.car.xunjing.adapter.TypefaceAdapter;
import com.torvilia.car.xunjing.util.ImageUtils;
import com.torvilia.car.xunjing.util.ThisUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PictureEditTest {

    static String writePicture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An all-black 60x40 RGB picture; the saved file must keep this size.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, idling the main looper between checks, then asserts.
        // Background work therefore has about 5 s to post back before the test fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static File[] savedPictures() {
        File[] saved = new File(App.getContext().getImgPath()).listFiles();
        // listFiles returns null when the folder does not exist; an empty array lets callers count
        // zero.
        return saved == null ? new File[0] : saved;
    }

    @Before
    public void disableAds() {
        // Ads are off during each test and switched on again afterwards.
        AdConfig.adDisable = true;
    }

    @After
    public void enableAds() {
        AdConfig.adDisable = false;
    }

    private PictureEditActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureEditActivity.class)
                .putExtra("path", writePicture("photo.jpg"));
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, intent).setup().get();
        // The picture loads in the background, so the editor is returned only once its image view
        // holds a bitmap.
        waitUntil(() -> shown(editor) != null);
        return editor;
    }

    private static Bitmap shown(Activity editor) {
        // Any drawable set here is taken to be a BitmapDrawable; null means nothing is shown yet.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_picture_edit)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** Opens the sub-editor behind the button, lets it work, confirms it and hands its result back. */
    private <T extends Activity> void edit(PictureEditActivity editor, int button, Class<T> type, Consumer<T> work) {
        editor.findViewById(button).performClick();
        // Each tool button must start its sub-editor for result; that intent, with the extras the
        // editor put in, is used to build it.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        T sub = Robolectric.buildActivity(type, started.intent).setup().get();
        work.accept(sub);
        sub.findViewById(R.id.ib_picture_edit_item_sure).performClick();
        assertTrue(sub.isFinishing());
        // Only the result code goes back, with no data intent; the sub-editor's work reaches the
        // editor through the shared step list.
        shadowOf(editor).receiveResult(started.intent, shadowOf(sub).getResultCode(), null);
    }

    @Test
    public void editsAddStepsThatUndoRedoAndSaveAsJpg() throws Exception {
        PictureEditActivity editor = open();
        // Graffiti step: item 2 of its list is tapped before sure.
        edit(editor, R.id.ib_picture_edit1, GraffitiActivity.class,
                graffiti -> clickItem(graffiti.findViewById(R.id.recycler_picture_edit_item), 2));
        edit(editor, R.id.ib_picture_edit2, WrittenActivity.class, written -> {
            clickItem(written.findViewById(R.id.recycler_picture_edit_item1), 1); // the font in assets
            // Tapping the text item opens a dialog; entering text and pressing tv_sure must hide
            // that item.
            written.findViewById(R.id.tv_picture_edit_item).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_content)).setText("你好");
            dialog.findViewById(R.id.tv_sure).performClick();
            assertEquals(View.GONE, written.findViewById(R.id.tv_picture_edit_item).getVisibility());
        });
        edit(editor, R.id.ib_picture_edit3, StickersActivity.class,
                stickers -> clickItem(stickers.findViewById(R.id.recycler_picture_edit_item), 0));
        // Opening adds the first step and each of the three sub-editors adds one, 1 + 3 = 4, and
        // the last step is the bitmap shown.
        assertEquals(4, ThisUtils.PICTURE_EDIT.size());
        assertSame(ThisUtils.PICTURE_EDIT.get(3), shown(editor));

        // Back must show step 2, and reback step 3 again, compared by identity.
        editor.findViewById(R.id.ib_picture_edit_back).performClick();
        assertSame(ThisUtils.PICTURE_EDIT.get(2), shown(editor));
        editor.findViewById(R.id.ib_picture_edit_reback).performClick();
        assertSame(ThisUtils.PICTURE_EDIT.get(3), shown(editor));

        editor.findViewById(R.id.ib_picture_edit_save).performClick();
        // The editor finishes when the save is done, which is polled because it may complete off
        // the main thread.
        waitUntil(editor::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        File[] saved = savedPictures();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // The saved JPEG must keep the 60x40 size of the input picture.
        assertArrayEquals(new int[]{60, 40}, ImageUtils.getImageSize(saved[0].getPath()));
    }

    @Test
    public void reusedFontRowKeepsTheFontOfItsNewItem() throws Exception {
        PictureEditActivity editor = open();
        editor.findViewById(R.id.ib_picture_edit2).performClick();
        WrittenActivity written = Robolectric.buildActivity(WrittenActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView fonts = written.findViewById(R.id.recycler_picture_edit_item1);
        TypefaceAdapter adapter = (TypefaceAdapter) fonts.getAdapter();
        // One holder is bound twice, the way RecyclerView reuses a row: position 1 starts a font
        // load from assets, then position 0 binds the same row before that load returns.
        BaseViewHolder row = adapter.createViewHolder(fonts, 0);
        adapter.bindViewHolder(row, 1); // the font in assets loads in the background
        adapter.bindViewHolder(row, 0); // the row is reused for the system font before it comes
        // Gives the background load time to finish and post, then runs the post; the row must
        // still show position 0's Typeface.DEFAULT and not the late asset font.
        Thread.sleep(500);
        idle();
        assertEquals(Typeface.DEFAULT, ((TextView) row.getView(R.id.tv_item)).getTypeface());
    }

    @Test
    public void saveWithNothingChangedWritesNothing() throws Exception {
        PictureEditActivity editor = open();
        // With only the opening step in the list, save must show the no-change toast, finish and
        // write nothing.
        editor.findViewById(R.id.ib_picture_edit_save).performClick();
        idle();
        assertEquals("没有做任何改变，无需保存！", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertEquals(0, savedPictures().length);
    }

    @Test
    public void subEditorWithoutCurrentStepCloses() {
        // Built with no intent extras, so there is no current step, and the sub-editor must be
        // finishing right after setup.
        assertTrue(Robolectric.buildActivity(GraffitiActivity.class).setup().get().isFinishing());
    }

    @Test
    public void mosaicSureReplacesTheLaterStepsWithItsOwn() {
        // The step list is set by hand: two blank 60x40 steps, and currentStep 0 points at the
        // first, so the second is a later step.
        ThisUtils.PICTURE_EDIT.clear();
        ThisUtils.PICTURE_EDIT.add(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        ThisUtils.PICTURE_EDIT.add(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        Bitmap undone = ThisUtils.PICTURE_EDIT.getLast();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MosaicActivity.class).putExtra("currentStep", 0);
        MosaicActivity mosaic = Robolectric.buildActivity(MosaicActivity.class, intent).setup().get();
        mosaic.findViewById(R.id.ib_picture_edit_item_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mosaic).getResultCode());
        assertEquals(2, ThisUtils.PICTURE_EDIT.size());
        // The size stays 2: the later step is dropped and the mosaic's own step, a different
        // bitmap object, is appended.
        assertTrue(ThisUtils.PICTURE_EDIT.getLast() != undone);
    }
}
