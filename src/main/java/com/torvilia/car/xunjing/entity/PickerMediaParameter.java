/*
 * Holds the options for a media picker and carries them between Android components through a
 * Parcel. The options are the media kind (picture, video or audio), minimum and maximum counts, a
 * request code and a list of preselected MediaModel items. Each builder method sets one field and
 * returns the same instance, so calls chain, as in new PickerMediaParameter().video().max(9). The
 * parcel constructor must read the fields in the order writeToParcel writes them: type, min, max,
 * requestCode, then the typed list.
 */
package com.torvilia.car.xunjing.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {
    private int type = 1;//默认设置1：图片 2：视频 3：音频
    private int min = 1;//最小值
    private int max = 1;//最大值

    private int requestCode = DEFAULT_REQUEST_CODE;//请求码

    public static final int DEFAULT_REQUEST_CODE = 1001;//请求码

    public static final int RESULT_OK = 1000;//mActivityResult 操作结果码

    public static final int TYPE_PICTURE = 1;//选择图片
    public static final int TYPE_VIDEO = 2;//选择视频
    public static final int TYPE_AUDIO = 3;//选择音频

    public static final String PICKER_MEDIA = "PickerMediaOptions";//参数传递标识
    public static final String PICKER_MEDIA_DATA = "PickerMedia";//参数传递标识

    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Final, so one list instance lives as long as the object; getPickerData hands out that
     * instance itself, and any change a caller makes to it changes this parameter.
     */
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    public PickerMediaParameter() {
    }


    public PickerMediaParameter picture() {
        type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio() {
        type = TYPE_AUDIO;
        return this;
    }

    /**
     * No check is made that the value is positive or that min stays at or below max.
     */
    public PickerMediaParameter min(int mMin) {
        min = mMin;
        return this;
    }

    public PickerMediaParameter max(int mMax) {
        max = mMax;
        return this;
    }

    /**
     * Clearing first makes repeated calls replace the list rather than append to it. Passing
     * getPickerData() back in leaves it empty, because clear runs before the copy.
     */
    public PickerMediaParameter pickerData(List<MediaModel> mediaModels) {
        pickerData.clear();
        pickerData.addAll(mediaModels);
        return this;
    }

    public PickerMediaParameter requestCode(int mRequestCode) {
        requestCode = mRequestCode;
        return this;
    }


    /**
     * The field initializer has already created pickerData, so readTypedList fills that list;
     * swapping any two reads would shift every later value.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
        requestCode = in.readInt();
        in.readTypedList(pickerData, MediaModel.CREATOR);
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(requestCode);
        // The typed list goes last with its size, matching readTypedList in the parcel
        // constructor.
        dest.writeTypedList(pickerData);
    }
}
