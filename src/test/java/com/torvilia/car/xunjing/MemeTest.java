/*
 * Robolectric tests of the meme screens, using the shared setup of MediaTestSupport. The first
 * test taps a meme on the tab at index 3 and expects an image preview of that list entry. It then
 * presses the DIY button, runs the picker over the fake store, confirms the first picture and
 * expects the picture editor opened with that path. The second test opens ShareActivity and checks
 * that its list holds MemeModel.getDatas5 and that a tap previews the tapped entry.
 */
package com.torvilia.car.xunjing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilia.car.xunjing.activity.PickerMediaActivity;
import com.torvilia.car.xunjing.activity.ShareActivity;
import com.torvilia.car.xunjing.activity.picture.edit.PictureEditActivity;
import com.torvilia.car.xunjing.adapter.WallPaperAdapter;
import com.torvilia.car.xunjing.entity.MemeModel;
import com.torvilia.car.xunjing.fragment.Tab4Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cc.shinichi.library.view.ImagePreviewActivity;

public class MemeTest extends MediaTestSupport {

    /**
     * A preview intent must target ImagePreviewActivity and carry the picture under EXTRA_URL.
     */
    private static void assertPreview(Intent intent, String picture) {
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(picture, intent.getStringExtra(ImagePreviewActivity.EXTRA_URL));
    }

    @Test
    public void tapPreviewsThatMemeAndDiyEditsThePickedPicture() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        Tab4Fragment tab = showTab(main, 3, Tab4Fragment.class);
        clickItem(tab.getView().findViewById(R.id.list1), 2);
        // Row 2 must preview entry 2 of MemeModel.getDatas, so list order must equal data order.
        assertPreview(shadowOf(main).getNextStartedActivity(), MemeModel.getDatas().get(2));

        tab.getView().findViewById(R.id.iv_diy).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PickerMediaActivity.class.getName(), pick.intent.getComponent().getClassName());
        PickerMediaActivity picker = openPicker(pick.intent);
        clickItem(picker.findViewById(R.id.recycler_picker_media), 0);
        // Confirming with row 0 selected sets the picker's result and finishes it.
        picker.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        // The picker was built apart from main, so its result code and intent are handed back to
        // main by hand.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureEditActivity.class.getName(), edit.getComponent().getClassName());
        // PATHS[0] is the fake row at position 0, the one clicked in the picker.
        assertEquals(FakeMediaStore.PATHS[0], edit.getStringExtra("path"));
    }

    @Test
    public void moreMemesListsDatas5AndTapPreviews() {
        ShareActivity share = open(ShareActivity.class, null);
        RecyclerView list = share.findViewById(R.id.list);
        assertEquals(MemeModel.getDatas5(), ((WallPaperAdapter) list.getAdapter()).getData());
        clickItem(list, 1);
        assertPreview(shadowOf(share).getNextStartedActivity(), MemeModel.getDatas5().get(1));
    }
}
