/*
 * Tests PickerMediaActivity through PickerMediaContract. Covered are the intent built from a
 * PickerMediaParameter, the rows loaded from the fake store, the confirm button's tips and the
 * parsed result. A denied all-files op must show the empty view's text instead of the list. Two
 * tests need no screen: a parameter must survive a Parcel round trip, and a cancelled result with
 * no intent must parse as no pick.
 */
package com.torvilia.car.xunjing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilia.car.xunjing.activity.PickerMediaActivity;
import com.torvilia.car.xunjing.entity.MediaModel;
import com.torvilia.car.xunjing.entity.PickerMediaParameter;
import com.torvilia.car.xunjing.entity.PickerMediaResutl;
import com.torvilia.car.xunjing.view.PickerMediaContract;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PickerMediaTest extends MediaTestSupport {

    /**
     * True only when a dialog has been shown, is still showing and contains the text; a dismissed
     * tip does not count.
     */
    private static boolean tipShown(String text) {
        Dialog tip = ShadowDialog.getLatestDialog();
        return tip != null && tip.isShowing() && showsText(tip.getWindow().getDecorView(), text);
    }

    @Test
    public void listsDevicePicturesPicksWithinMaxAndHandsThemBack() throws Exception {
        PickerMediaContract contract = new PickerMediaContract();
        PickerMediaActivity picker = openPicker(contract.createIntent(RuntimeEnvironment.getApplication(),
                new PickerMediaParameter().picture().max(1).requestCode(7)));
        RecyclerView list = picker.findViewById(R.id.recycler_picker_media);
        assertEquals(FakeMediaStore.PATHS.length, list.getAdapter().getItemCount());

        // Confirming with nothing selected must show a tip and keep the picker open.
        picker.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        assertTrue(tipShown("请选择图片"));
        assertFalse(picker.isFinishing());

        // Row 1 is picked first; tapping row 0 then goes over max 1 and shows the limit tip. Row 1
        // stays the only pick, as the result below checks.
        clickItem(list, 1);
        clickItem(list, 0);
        assertTrue(tipShown("最多1张图片"));

        picker.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        assertTrue(picker.isFinishing());
        PickerMediaResutl result = contract.parseResult(shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(7, result.getRequestCode());
        assertEquals(1, result.getResultData().size());
        assertEquals(FakeMediaStore.PATHS[1], result.getResultData().get(0).getPath());
    }

    @Test
    public void refusedStorageShowsWhyInsteadOfTheList() {
        denyAllFilesAccess();
        PickerMediaActivity picker = open(PickerMediaActivity.class, new PickerMediaContract().createIntent(
                RuntimeEnvironment.getApplication(), new PickerMediaParameter().picture()));
        // The picker starts an activity for the all-files access; answering it with
        // RESULT_CANCELED and no data is the refusal.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(showsText(picker.findViewById(R.id.empty_picker_media), "未授予访问存储权限，无法访问本地图片！"));
    }

    @Test
    public void parameterKeepsRequestCodeAndPickedThroughAParcel() {
        MediaModel picked = new MediaModel(FakeMediaStore.PATHS[0], "a.jpg");
        Parcel parcel = Parcel.obtain();
        new PickerMediaParameter().picture().max(3).requestCode(7).pickerData(Collections.singletonList(picked)).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first written byte.
        parcel.setDataPosition(0);
        PickerMediaParameter back = PickerMediaParameter.CREATOR.createFromParcel(parcel);
        assertEquals(3, back.getMax());
        assertEquals(7, back.getRequestCode());
        assertEquals(picked.getPath(), back.getPickerData().get(0).getPath());
    }

    @Test
    public void backWithoutPickingIsNoPick() {
        // A null intent with RESULT_CANCELED must parse without throwing and give isPicker false.
        PickerMediaResutl result = new PickerMediaContract().parseResult(Activity.RESULT_CANCELED, null);
        assertFalse(result.isPicker());
    }
}
