/*
 * Pairs a today and a yesterday amount and count, all strings, with the two floats wow and dod,
 * and the accessors only read or replace them. Nothing derives wow or dod from the string fields,
 * so whoever fills the object has to set all six, and floats that are never set read as 0.0.
 */
package com.xb.boss.bean;

public class HomeCyclingOrder {
    String today_amount;
    String today_count;
    String yesterday_amount;
    String yesterday_count;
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
