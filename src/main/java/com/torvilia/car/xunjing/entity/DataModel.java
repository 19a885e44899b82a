/*
 * Holds one list item: a drawable resource id plus a view-type number. A multi-type adapter reads
 * that number through getItemType to choose a layout. The static factories build a new fixed list
 * on each call.
 */
package com.torvilia.car.xunjing.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvilia.car.xunjing.R;

import java.util.ArrayList;
import java.util.List;

public class DataModel  implements MultiItemEntity {
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /**
     * The constructor never sets id, so it stays 0 unless setId is called.
     */
    private int id;
    private Integer img;

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    private int type;

    public DataModel( Integer img, int type) {

        this.img = img;
        this.type = type;
    }
    /**
     * All six entries have type 1, so every item in this list uses the same layout.
     */
    public static List<DataModel> getTopData() {
        List<DataModel> list=new ArrayList<>();
        list.add(new DataModel(R.mipmap.draw1_icon,1));
        list.add(new DataModel(R.mipmap.draw2_icon,1));
        list.add(new DataModel(R.mipmap.draw3_icon,1));
        list.add(new DataModel(R.mipmap.draw4_icon,1));
        list.add(new DataModel(R.mipmap.draw5_icon,1));
        list.add(new DataModel(R.mipmap.draw6_icon,1));

        return list;
    }
    /**
     * Of the fourteen entries, only the first and third have type 1 and the rest have type 2, so
     * an adapter keyed on getItemType shows two layouts here.
     */
    public static List<DataModel> getDownData() {
        List<DataModel> list=new ArrayList<>();
        list.add(new DataModel(R.mipmap.ic_1,1));
        list.add(new DataModel(R.mipmap.ic_2,2));
        list.add(new DataModel(R.mipmap.ic_3,1));
        list.add(new DataModel(R.mipmap.ic_4,2));
        list.add(new DataModel(R.mipmap.ic_5,2));
        list.add(new DataModel(R.mipmap.ic_6,2));
        list.add(new DataModel(R.mipmap.ic_7,2));
        list.add(new DataModel(R.mipmap.ic_8,2));
        list.add(new DataModel(R.mipmap.ic_9,2));
        list.add(new DataModel(R.mipmap.ic_10,2));
        list.add(new DataModel(R.mipmap.ic_11,2));
        list.add(new DataModel(R.mipmap.ic_12,2));
        list.add(new DataModel(R.mipmap.ic_13,2));
        list.add(new DataModel(R.mipmap.ic_14,2));

        return list;
    }
    /**
     * Returns the same field as getType, so calling setType after the list is shown changes which
     * layout the item gets.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
