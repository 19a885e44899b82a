/*
 * Holds static state and lookup data for the photo-editing screens. Public static fields share
 * bitmaps for the current photo, watermark and sticker, plus a list of edited bitmaps. Getters
 * supply resource ids, colours, weather labels and temperature labels; most of them fill a static
 * list on the first call and return that same instance afterwards. Further helpers name a date's
 * weekday, format coordinates and apply an image filter to a GPUImageView.
 */
package com.torvilia.car.xunjing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.torvilia.car.xunjing.R;
import com.muzhi.camerasdk.library.filter.GPUImageFilter;
import com.muzhi.camerasdk.library.filter.GPUImageView;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 项目工具类
 */
public class ThisUtils {
    /**
     * 当前图片
     */
    public static Bitmap currentPhoto = null;

    /**
     * 当前水印
     */
    public static Bitmap currentWatermark = null;

    /**
     * 当前贴图
     */
    public static Bitmap currentSticker = null;

    /**
     * These lists start empty and are filled by their getters on first use. Callers receive the
     * live list, so any change they make is seen by every later caller.
     */
    private static final ArrayList<Integer> watermark = new ArrayList<>(); // 水印
    private static final ArrayList<Integer> sticker = new ArrayList<>(); // 贴图
    private static final ArrayList<Integer> txtColor = new ArrayList<>(); // 文字颜色
    private static final ArrayList<String> weather = new ArrayList<>(); // 天气
    private static final ArrayList<String> temperature = new ArrayList<>(); // 温度

    /**
     * 图片编辑链表
     */
    public static final LinkedList<Bitmap> PICTURE_EDIT = new LinkedList<>();

    /**
     * 获取颜色
     * @return colors
     */
    public static List<Integer> getColors() {
        // Unlike the cached getters, this builds a fresh 14-entry list on every call, so a
        // caller's changes never reach other callers.
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.WHITE);
        colors.add(Color.BLACK);
        colors.add(Color.parseColor("#D84528"));
        colors.add(Color.parseColor("#EBB75B"));
        colors.add(Color.parseColor("#F5E64D"));
        colors.add(Color.parseColor("#C5F158"));
        colors.add(Color.parseColor("#4CA732"));
        colors.add(Color.parseColor("#5FC4EE"));
        colors.add(Color.parseColor("#3773EB"));
        colors.add(Color.parseColor("#1334B6"));
        colors.add(Color.parseColor("#8559E8"));
        colors.add(Color.parseColor("#E697EF"));
        colors.add(Color.parseColor("#E16E8B"));
        colors.add(Color.parseColor("#D93BAE"));
        return colors;
    }

    /**
     * 获取水印列表
     * @return 水印
     */
    public static ArrayList<Integer> getWatermark() {
        // Filling only when empty means the nine ids are added once; if a caller clears the
        // returned list, the next call fills it again.
        if (watermark.isEmpty()) {
            watermark.add(R.mipmap.ic_watermark01);
            watermark.add(R.mipmap.ic_watermark02);
            watermark.add(R.mipmap.ic_watermark03);
            watermark.add(R.mipmap.ic_watermark04);
            watermark.add(R.mipmap.ic_watermark05);
            watermark.add(R.mipmap.ic_watermark06);
            watermark.add(R.mipmap.ic_watermark07);
            watermark.add(R.mipmap.ic_watermark08);
            watermark.add(R.mipmap.ic_watermark09);
        }
        return watermark;
    }

    /**
     * 获取贴图列表
     * @return 贴图
     */
    public static ArrayList<Integer> getSticker() {
        // Same lazy fill as getWatermark, adding eighteen sticker ids in order, so list position
        // follows the resource numbering.
        if (sticker.isEmpty()) {
            sticker.add(R.mipmap.ic_sticker01);
            sticker.add(R.mipmap.ic_sticker02);
            sticker.add(R.mipmap.ic_sticker03);
            sticker.add(R.mipmap.ic_sticker04);
            sticker.add(R.mipmap.ic_sticker05);
            sticker.add(R.mipmap.ic_sticker06);
            sticker.add(R.mipmap.ic_sticker07);
            sticker.add(R.mipmap.ic_sticker08);
            sticker.add(R.mipmap.ic_sticker09);
            sticker.add(R.mipmap.ic_sticker10);
            sticker.add(R.mipmap.ic_sticker11);
            sticker.add(R.mipmap.ic_sticker12);
            sticker.add(R.mipmap.ic_sticker13);
            sticker.add(R.mipmap.ic_sticker14);
            sticker.add(R.mipmap.ic_sticker15);
            sticker.add(R.mipmap.ic_sticker16);
            sticker.add(R.mipmap.ic_sticker17);
            sticker.add(R.mipmap.ic_sticker18);
        }
        return sticker;
    }

    /**
     * 文字颜色
     * @return 颜色
     */
    public static ArrayList<Integer> getTxtColor() {
        // Nine text colours are added once on first use, with white at index 0.
        if (txtColor.isEmpty()) {
            txtColor.add(Color.WHITE);
            txtColor.add(Color.parseColor("#B2B2B2"));
            txtColor.add(Color.parseColor("#0A0A0A"));
            txtColor.add(Color.parseColor("#FE1D1D"));
            txtColor.add(Color.parseColor("#671414"));
            txtColor.add(Color.parseColor("#FFA216"));
            txtColor.add(Color.parseColor("#12AAFF"));
            txtColor.add(Color.parseColor("#4908FF"));
            txtColor.add(Color.parseColor("#F619FB"));
        }
        return txtColor;
    }

    /**
     * 根据年月日获取星期
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 星期
     */
    public static String getWeek(int year, int month, int day) {
        String Week = "";

        // getInstance starts from the current moment, and only the year, month and day are then
        // replaced. month is Calendar's zero-based month, so January is 0 and December is 11.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);

        // DAY_OF_WEEK counts from Sunday as 1 to Saturday as 7, and the cases map those values to
        // Chinese weekday names in that order.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                Week += "星期天";
                break;
            case 2:
                Week += "星期一";
                break;
            case 3:
                Week += "星期二";
                break;
            case 4:
                Week += "星期三";
                break;
            case 5:
                Week += "星期四";
                break;
            case 6:
                Week += "星期五";
                break;
            case 7:
                Week += "星期六";
                break;
            default:
                Week += "未知";
                break;
        }
        return Week;
    }

    /**
     * 返回天气的列表
     */
    public static ArrayList<String> getWeather() {
        // Twenty-three weather labels are added once, in this order, to the shared list.
        if (weather.isEmpty()) {
            weather.add("晴");
            weather.add("多云");
            weather.add("阴");
            weather.add("小雨");
            weather.add("中雨");
            weather.add("大雨");
            weather.add("暴雨");
            weather.add("大暴雨");
            weather.add("特大暴雨");
            weather.add("阵雨");
            weather.add("雷阵雨");
            weather.add("雨夹雪");
            weather.add("阵雪");
            weather.add("小雪");
            weather.add("中雪");
            weather.add("大雪");
            weather.add("暴雪");
            weather.add("雾");
            weather.add("霾");
            weather.add("沙尘暴");
            weather.add("浮尘");
            weather.add("扬沙");
            weather.add("强沙尘暴");
        }
        return weather;
    }

    /**
     * 温度的列表(-50~50℃)
     */
    public static ArrayList<String> getTemperature() {
        if (temperature.isEmpty()) {
            // The loop runs from -50 to 50 inclusive, giving 101 labels where index 0 is "-50℃"
            // and index 50 is "0℃", so a temperature t sits at index t + 50.
            for (int i = -50; i < 51; i++) {
                temperature.add(i + "℃");
            }
        }
        return temperature;
    }

    /**
     * 经纬度修饰
     * @param d d
     * @return String
     */
    public static String getLocationTude(double d) {
        // Rounds half-up to two decimals and converts back through double, which drops trailing
        // zeros, then swaps the decimal point for a degree sign. For example, 31.23456 becomes
        // 31.23 and then "31°23", while 31.2 gives "31°2".
        return ("" + new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())
                .replace(".", "°");
    }

    /**
     * Keeps four decimals, rounded half-up, and appends the caller's suffix, so 121.473719 with
     * "E" yields "121.4737E".
     */
    public static String getLocationTude(double d, String a) {
        return new BigDecimal(d).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue() + a;
    }

    /**
     * 添加滤镜效果
     * @param context 上下文
     * @param currentFilterType 当前滤镜效果
     * @param mGPUImageView GPUImageView
     */
    public static void addFilter(Context context, ImageFilterTools.FilterType currentFilterType,
                                 GPUImageView mGPUImageView) {
        // A null filter type falls back to the base GPUImageFilter instead of one built by
        // ImageFilterTools, so setFilter is still called when no type is chosen.
        GPUImageFilter gpuImageFilter = currentFilterType == null
                ? new GPUImageFilter()
                : ImageFilterTools.createFilterForType(context, currentFilterType);
        mGPUImageView.setFilter(gpuImageFilter);
    }
}
