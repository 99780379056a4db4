/*
 * Holds one flat row for a multi-type list. getItemType returns whatever setItemType stored, so
 * the builder must set it for the adapter to pick the right layout. Fields that a row type does
 * not use stay null.
 */
package cn.pellara.broadcast.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the city list, built locally: item type 1 is a letter header (firstLetter), type 2
 * a city (name, destId).
 */
public class CityListBean implements MultiItemEntity {

    /**
     * 0 until set, which matches neither row type.
     */
    private int itemType;
    private String name;
    private String destId;
    private String firstLetter;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
