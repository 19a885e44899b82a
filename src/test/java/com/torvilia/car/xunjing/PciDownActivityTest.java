/*
 * Tests the download button of PciDownActivity, opened with the R.mipmap.ic_1 resource id under
 * the "path" extra. With access granted, exactly one JPG must land in the app's image folder with
 * some bytes, be passed to the media scanner and the activity must finish. With the all-files op
 * denied and the settings request answered as cancelled, a failure toast shows, the activity stays
 * open and the folder stays empty.
 */
package com.torvilia.car.xunjing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torvilia.car.xunjing.activity.PciDownActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PciDownActivityTest extends MediaTestSupport {

    private PciDownActivity clickDownload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PciDownActivity.class).putExtra("path", R.mipmap.ic_1);
        PciDownActivity activity = open(PciDownActivity.class, intent);
        activity.findViewById(R.id.downBtn).performClick();
        idle();
        return activity;
    }

    @Test
    public void grantedSavesTheMemeAsJpg() {
        PciDownActivity activity = clickDownload();
        // Only names ending in .jpg are counted, so other files in the image folder do not change
        // the count.
        File[] saved = new File(App.getContext().getImgPath()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The media scanner must have been given exactly the one saved file.
        assertArrayEquals(new String[]{saved[0].getAbsolutePath()}, ShadowMediaScannerConnection.getSavedPaths().toArray());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedShowsTheFailureToast() {
        denyAllFilesAccess();
        PciDownActivity activity = clickDownload();
        // With the op denied, the click starts an activity instead of saving; the test answers
        // that request with RESULT_CANCELED.
        Intent askAllFilesAccess = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(askAllFilesAccess, Activity.RESULT_CANCELED, null);
        assertEquals("权限未开启，下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // list() returns null for a folder that does not exist, so this expects the folder to
        // exist and hold nothing.
        assertEquals(0, new File(App.getContext().getImgPath()).list().length);
    }
}
