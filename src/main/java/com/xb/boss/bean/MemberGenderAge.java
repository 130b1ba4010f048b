/*
 * Groups three member totals as strings with two lists of CommonValue entries, one for age and one
 * for gender, all behind plain accessors. The list setters keep the reference they receive, so
 * later changes the caller makes to that list are seen through the getters. total_cert_count and
 * total_no_cert_count are not checked here to add up to total_count.
 */
package com.xb.boss.bean;

import java.util.List;

public class MemberGenderAge {
    String total_count;
    String total_cert_count;
    String total_no_cert_count;
    List<CommonValue> age_data;
    List<CommonValue> gender_data;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTotal_cert_count() {
        return total_cert_count;
    }

    public void setTotal_cert_count(String total_cert_count) {
        this.total_cert_count = total_cert_count;
    }

    public String getTotal_no_cert_count() {
        return total_no_cert_count;
    }

    public void setTotal_no_cert_count(String total_no_cert_count) {
        this.total_no_cert_count = total_no_cert_count;
    }

    public List<CommonValue> getAge_data() {
        return age_data;
    }

    public void setAge_data(List<CommonValue> age_data) {
        this.age_data = age_data;
    }

    public List<CommonValue> getGender_data() {
        return gender_data;
    }

    public void setGender_data(List<CommonValue> gender_data) {
        this.gender_data = gender_data;
    }
}
