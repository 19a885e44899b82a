/*
 * Gives two fixed lists of three image URLs under the assets meme folder. Each call builds a new
 * list, so a caller can change its copy.
 */
package com.torvilia.car.xunjing.entity;

import java.util.ArrayList;
import java.util.List;

public class MemeModel {
    private static final String ASSETS = "file:///android_asset/meme/";

    public static List<String> getDatas() {
        List<String> list = new ArrayList<>();
        list.add(ASSETS + "meme1.png");
        list.add(ASSETS + "meme2.png");
        list.add(ASSETS + "meme3.png");
        return list;
    }

    public static List<String> getDatas5() {
        List<String> list = new ArrayList<>();
        list.add(ASSETS + "meme4.png");
        list.add(ASSETS + "meme5.png");
        list.add(ASSETS + "meme6.png");
        return list;
    }
}
