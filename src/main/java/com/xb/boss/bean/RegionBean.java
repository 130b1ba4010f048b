/*
 * Holds one picker region and where it sits in the region tree.
 */
package com.xb.boss.bean;

/**
 * One region of the province (1), city (2), area (3) tree; is_last marks the lowest level.
 */
public class RegionBean {
    String id;
    String name;
    /**
     * 1 for province, 2 for city, 3 for area.
     */
    int level;
    /**
     * The getter is named isIs_last after this field.
     */
    boolean is_last;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }
}
