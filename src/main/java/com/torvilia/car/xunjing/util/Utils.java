/*
 * Static helpers: decimal division rounded half-up to a given scale, and registering an audio file
 * with MediaStore and making it the default sound for the types chosen by option. setRingtone
 * builds the row's flags from option, replaces any existing row for the same path, then sets each
 * matching default and shows a Toast. The private constructor throws, so the class is used only
 * through its static methods.
 */
package com.torvilia.car.xunjing.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;

/**
 * 工具类
 *
 */
public final class Utils {

    private Utils() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    /**
     * 除法(四舍五入)
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    小数点后精度
     * @return 商
     */
    @SuppressWarnings("SameParameterValue")
    public static double div(double dividend, double divisor, int scale) {
        // Zero is accepted and gives a whole-number result.
        if (scale < 0) {        //If the scale is a negative number.
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1
        // instead of its long binary expansion; div(2, 3, 2) gives 0.67, and a zero divisor makes
        // divide throw ArithmeticException.
        BigDecimal bigDividend = new BigDecimal(Double.toString(dividend));
        BigDecimal bigDivisor = new BigDecimal(Double.toString(divisor));
        return bigDividend.divide(bigDivisor, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static boolean setRingtone(Context context, int option, File fromFile, String fileName) {
        String typeName = "";
        boolean isRingtone = false;
        boolean isNotification = false;
        boolean isAlert = false;
        boolean isMusic = false;
        // Any option outside these cases leaves every flag false and typeName empty, yet the row
        // is still inserted.
        switch (option) {
            case RingtoneManager.TYPE_RINGTONE:
                typeName = "来电";
                isRingtone = true;
                break;
            case RingtoneManager.TYPE_NOTIFICATION:
                typeName = "通知";
                isNotification = true;
                break;
            case RingtoneManager.TYPE_ALARM:
                typeName = "闹钟";
                isAlert = true;
                break;
            case RingtoneManager.TYPE_ALL:
                typeName = "全部";
                isRingtone = isNotification = isAlert = true;
                isMusic = true;
                break;
            default:
                break;
        }

        //Insert it into the database
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, fromFile.getAbsolutePath());
        // Falls back to the file's own name when fileName is null or empty.
        values.put(MediaStore.MediaColumns.TITLE, TextUtils.isEmpty(fileName) ? fromFile.getName() : fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotification);
        values.put(MediaStore.Audio.Media.IS_ALARM, isAlert);
        values.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(fromFile.getAbsolutePath());
        try {
            // Deleting any row with the same path first keeps the insert from adding a duplicate
            // entry.
            context.getContentResolver()
                    .delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{fromFile.getAbsolutePath()});
            Uri newUri = context.getContentResolver().insert(uri, values);
            if (newUri == null) {
                // A failed insert changes no defaults and shows no Toast.
                return false;
            }
            // TYPE_ALL = 来电 | 通知 | 闹钟: 逐个类型设为默认
            for (int type : new int[]{RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM}) {
                // Bitmask test: TYPE_ALARM (4) gives 4&1=0, 4&2=0 and 4&4=4, so only the alarm
                // default is set, while TYPE_ALL (7) matches all three.
                if ((option & type) != 0) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
                }
            }

            Toast.makeText(context, "设置" + typeName + "铃声成功", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            // Any failure, including one after the insert succeeded, is only printed and reported
            // as false; an inserted row is not removed.
            e.printStackTrace();
            return false;
        }
    }
}
