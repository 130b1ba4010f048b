/*
 * Holds an amount and a count for today and for yesterday, all as strings, plus the float fields
 * wow and dod, each reached through a plain getter and setter. The floats default to 0.0 when
 * unset, so a reader cannot tell an unset float from a real zero; the string fields default to
 * null.
 */
package com.xb.boss.bean;

public class HomeCyclingCard {
    String today_amount;
    String today_count;
    String yesterday_amount;
    String yesterday_count;
    /**
     * wow and dod are stored exactly as set; nothing derives them from the amount or count
     * strings.
     */
    float wow;
    float dod;

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getToday_count() {
        return today_count;
    }

    public void setToday_count(String today_count) {
        this.today_count = today_count;
    }

    public String getYesterday_amount() {
        return yesterday_amount;
    }

    public void setYesterday_amount(String yesterday_amount) {
        this.yesterday_amount = yesterday_amount;
    }

    public String getYesterday_count() {
        return yesterday_count;
    }

    public void setYesterday_count(String yesterday_count) {
        this.yesterday_count = yesterday_count;
    }

    public float getWow() {
        return wow;
    }

    public void setWow(float wow) {
        this.wow = wow;
    }

    public float getDod() {
        return dod;
    }

    public void setDod(float dod) {
        this.dod = dod;
    }
}
