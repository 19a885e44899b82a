/*
 * An immutable watermark option: a title, a description and an on/off flag, all set once in the
 * constructor.
 */
package com.torvilia.car.xunjing.entity;

/**
 * 水印编辑项
 */
public class WatermarkModel {
    private final String title;
    private final String des;
    private final boolean open;

    public WatermarkModel(String title, String des, boolean open) {
        this.title = title;
        this.des = des;
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
