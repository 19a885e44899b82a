/*
 * Carries the media a picker returned for one request code. addData replaces any earlier result
 * and marks that a pick happened.
 */
package com.torvilia.car.xunjing.entity;

import java.util.ArrayList;

public class PickerMediaResutl {
    /*接收选择结果*/
    private final ArrayList<MediaModel> resultData = new ArrayList<>();
    /*请求码*/
    private final int requestCode;

    /*标识是否获取到了*/
    private boolean isPicker = false;

    public PickerMediaResutl(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    /**
     * The items are copied into the internal list, so later changes to the caller's list do not
     * show here.
     */
    public void addData(ArrayList<MediaModel> mediaModels) {
        isPicker = true;
        resultData.clear();
        resultData.addAll(mediaModels);
    }

    /**
     * Returns the live internal list rather than a copy, so changes made by the caller alter the
     * stored result.
     */
    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
