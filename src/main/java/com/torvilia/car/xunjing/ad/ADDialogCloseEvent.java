package com.torvilia.car.xunjing.ad;

/**
 * 用于Dialog广告点击了取消
 */
public class ADDialogCloseEvent {
}
