/*
 * Describes one record with region and service area names, a date string, a settle amount as text
 * and an int settle_status, each with a getter and setter. No date format or amount value is
 * validated.
 */
package com.xb.boss.bean;

public class TixianRecord {
    String region_name;
    String service_area_name;
    String date;
    String settle_amount;
    /**
     * settle_status is a primitive int, so an unset record reports 0, and this class gives no
     * meaning to any status value.
     */
    int settle_status;

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getService_area_name() {
        return service_area_name;
    }

    public void setService_area_name(String service_area_name) {
        this.service_area_name = service_area_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(String settle_amount) {
        this.settle_amount = settle_amount;
    }

    public int getSettle_status() {
        return settle_status;
    }

    public void setSettle_status(int settle_status) {
        this.settle_status = settle_status;
    }
}
