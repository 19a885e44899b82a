/*
 * Holds an image address and a title per entry; getData builds a fresh list holding one entry
 * whose two fields are both empty strings.
 */
package com.torvilia.car.xunjing.entity;

import java.util.ArrayList;
import java.util.List;

public class VoiceModel {
    public String img;
    public String title;

    public VoiceModel(String img, String title) {
        this.img = img;
        this.title = title;
    }

    public static List<VoiceModel> getData(){
        List<VoiceModel> list = new ArrayList<>();
        list.add(new VoiceModel("", ""));
        return list;
    }
}
