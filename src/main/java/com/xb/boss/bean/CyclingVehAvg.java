/*
 * Holds the two parallel lists behind the per-vehicle average chart, read together by index.
 */
package com.xb.boss.bean;

import java.util.List;

/**
 * Per-vehicle average amount for each date at the same index.
 */
public class CyclingVehAvg {
    List<String> date;
    /**
     * Amounts stay strings; entry i belongs to date i.
     */
    List<String> veh_avg_amount_list;

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public List<String> getVeh_avg_amount_list() {
        return veh_avg_amount_list;
    }

    public void setVeh_avg_amount_list(List<String> veh_avg_amount_list) {
        this.veh_avg_amount_list = veh_avg_amount_list;
    }
}
