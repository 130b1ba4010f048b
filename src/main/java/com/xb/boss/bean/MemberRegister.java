/*
 * Holds two totals as strings and three parallel string lists, time, new_count and cert_count,
 * through direct getters and setters. The lists are stored by reference and start as null. Nothing
 * checks that the lists have equal length or that a total matches its sum, so new_count ["2","3"]
 * with total_new_count "6" is accepted.
 */
package com.xb.boss.bean;

import java.util.List;

public class MemberRegister {
    String total_new_count;
    String total_cert_count;
    List<String> time;
    List<String> new_count;
    List<String> cert_count;

    public String getTotal_new_count() {
        return total_new_count;
    }

    public void setTotal_new_count(String total_new_count) {
        this.total_new_count = total_new_count;
    }

    public String getTotal_cert_count() {
        return total_cert_count;
    }

    public void setTotal_cert_count(String total_cert_count) {
        this.total_cert_count = total_cert_count;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<String> getNew_count() {
        return new_count;
    }

    public void setNew_count(List<String> new_count) {
        this.new_count = new_count;
    }

    public List<String> getCert_count() {
        return cert_count;
    }

    public void setCert_count(List<String> cert_count) {
        this.cert_count = cert_count;
    }
}
