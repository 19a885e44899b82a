/*
 * Robolectric tests of the camera screen, with ads switched off through AdConfig.adDisable, which
 * is set before each test and restored after it. One test grants the camera permission first, then
 * drives the filter list, the sticker list, the aspect ratio popup and the shutter, checking the
 * preview filter, the sticker count, the bottom bar and a saved file. The other denies the
 * permission, then checks that no preview is added and that the dialog's settings button starts
 * the app details screen for a result.
 */
package com.torvilia.car.xunjing;

import static com.torvilia.car.xunjing.MediaTestSupport.answerPermission;
import static com.torvilia.car.xunjing.MediaTestSupport.clickItem;
import static com.torvilia.car.xunjing.MediaTestSupport.idle;
import static com.torvilia.car.xunjing.MediaTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.torvilia.car.xunjing.activity.CameraActivity;
import com.torvilia.car.xunjing.ad.AdConfig;
import com.zero.magicshow.common.utils.Constants;
import com.zero.magicshow.core.widget.MagicCameraView;
import com.zero.magicshow.stickers.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Prefix of the toast shown after a save; the rest of the toast text is the saved file's path,
     * which the test reads back.
     */
    private static final String SAVED = "照片已保存至：";

    @Before
    public void setUp() {
        // AdConfig.adDisable is static, so enableAds sets it back to false after each test and
        // later tests see ads enabled again.
        AdConfig.adDisable = true;
        ShadowEnvironment.addExternalDir("sdcard"); // the storage that the all-files access is checked on
    }

    @After
    public void enableAds() {
        AdConfig.adDisable = false;
    }

    @Test
    public void filterStickerRatioAndShutterSaveAPhoto() {
        // Granted before the activity is built, which lets setup add the preview to fl_main.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The preview is taken as the first child of fl_main.
        MagicCameraView preview = (MagicCameraView) ((FrameLayout) camera.findViewById(R.id.fl_main)).getChildAt(0);

        camera.findViewById(R.id.qtv_filter).performClick();
        // Tapping item 2 must select FILTER_TYPES[2], so the list order and the filter table order
        // must stay aligned.
        clickItem(camera.findViewById(R.id.recycler_filter), 2);
        assertEquals(Constants.FILTER_TYPES[2], preview.getFilter());

        camera.findViewById(R.id.qtv_sticker).performClick();
        clickItem(camera.findViewById(R.id.recycler_sticker), 0);
        assertEquals(1, ((StickerView) camera.findViewById(R.id.sticker_view)).getStickers().size());

        camera.findViewById(R.id.qib_size).performClick();
        // The popup is read only after idle().
        idle();
        View ratio = withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "4:3");
        ((View) ratio.getParent()).performClick();
        idle();
        // Choosing 4:3 must give size type 2 and a bottom bar with a positive height.
        assertEquals(2, camera.getSizeType());
        assertTrue(camera.findViewById(R.id.v_main_bottom).getLayoutParams().height > 0);

        camera.findViewById(R.id.qib_photograph).performClick();
        idle();
        String tip = ShadowToast.getTextOfLatestToast();
        // The toast text is the assertion message, so a failing run shows what was actually
        // displayed.
        assertTrue(tip, tip.startsWith(SAVED));
        // The path after the prefix must name a file that exists and is not empty.
        assertTrue(new File(tip.substring(SAVED.length())).length() > 0);
        // The shutter must be clickable again once the save has finished.
        assertTrue(camera.findViewById(R.id.qib_photograph).isClickable());
    }

    @Test
    public void refusedCameraOffersTheSettingsScreen() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The permission is denied only after setup, and fl_main must then hold no preview.
        answerPermission(camera, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        assertEquals(0, ((FrameLayout) camera.findViewById(R.id.fl_main)).getChildCount());

        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置").performClick();
        ShadowActivity.IntentForResult settings = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1025, settings.requestCode); // BaseActivity hears its return by this code
    }
}
