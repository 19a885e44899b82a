/*
 * Activity result contract that opens PickerMediaActivity with the picker parameters and any
 * preselected items, then wraps the returned selection in a PickerMediaResutl. The result carries
 * a request code. createIntent stores that code in a field and parseResult reads it back, so each
 * result gets the code from the latest createIntent call on this instance.
 */
package com.torvilia.car.xunjing.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.torvilia.car.xunjing.activity.PickerMediaActivity;
import com.torvilia.car.xunjing.entity.MediaModel;
import com.torvilia.car.xunjing.entity.PickerMediaParameter;
import com.torvilia.car.xunjing.entity.PickerMediaResutl;

import java.util.ArrayList;

/**
 * 打开 PickerMediaActivity 选择媒体，返回选择结果
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {
    //请求码不随参数传递，记在这里交给结果
    private int requestCode = PickerMediaParameter.DEFAULT_REQUEST_CODE;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        requestCode = input.getRequestCode();
        Intent intent = new Intent(context, PickerMediaActivity.class);
        intent.putExtra(PickerMediaParameter.PICKER_MEDIA, input);
        // Preselected items travel in their own extra, next to the parameter object.
        intent.putParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA_DATA, input.getPickerData());
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        // A cancel, a missing intent or missing data still produces a result, with the request
        // code and no items.
        PickerMediaResutl result = new PickerMediaResutl(requestCode);
        if (resultCode == PickerMediaParameter.RESULT_OK && intent != null) {
            // The selection comes back under the same PICKER_MEDIA key that carried the parameter
            // on the way in.
            ArrayList<MediaModel> data = (ArrayList<MediaModel>) intent.getSerializableExtra(PickerMediaParameter.PICKER_MEDIA);
            if (data != null) {
                result.addData(data);
            }
        }
        return result;
    }
}
