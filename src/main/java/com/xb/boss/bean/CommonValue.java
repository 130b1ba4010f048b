package com.xb.boss.bean;

/**
 * A named value, such as a service area or one slice of a pie chart.
 */
public class CommonValue {
    String id;
    String name;
    String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
