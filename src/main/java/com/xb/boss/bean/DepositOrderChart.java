/*
 * Carries summary totals plus chart series: five totals as single strings, one list of time labels
 * and five value lists of strings. Setters store the caller's list reference and getters hand that
 * same reference back, so later edits made through either side show up in this object. Nothing
 * ties the lists together, so matching a time label to its values by index relies on the caller
 * filling every list to the same length.
 */
package com.xb.boss.bean;

import java.util.List;

public class DepositOrderChart {
    /**
     * Totals are text and are not computed from the lists below, so a total need not equal the sum
     * of its series.
     */
    String total_new_amount;
    String total_refund_amount;
    String total_new_count;
    String total_refund_count;
    String total_settle_amount;
    /**
     * An unset list is null rather than empty, so a reader must check for null before iterating
     * it.
     */
    List<String> time;
    List<String> new_amount;
    List<String> refund_amount;
    List<String> new_count;
    List<String> refund_count;
    List<String> settle_amount;

    public String getTotal_new_amount() {
        return total_new_amount;
    }

    public void setTotal_new_amount(String total_new_amount) {
        this.total_new_amount = total_new_amount;
    }

    public String getTotal_refund_amount() {
        return total_refund_amount;
    }

    public void setTotal_refund_amount(String total_refund_amount) {
        this.total_refund_amount = total_refund_amount;
    }

    public String getTotal_new_count() {
        return total_new_count;
    }

    public void setTotal_new_count(String total_new_count) {
        this.total_new_count = total_new_count;
    }

    public String getTotal_refund_count() {
        return total_refund_count;
    }

    public void setTotal_refund_count(String total_refund_count) {
        this.total_refund_count = total_refund_count;
    }

    public String getTotal_settle_amount() {
        return total_settle_amount;
    }

    public void setTotal_settle_amount(String total_settle_amount) {
        this.total_settle_amount = total_settle_amount;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<String> getNew_amount() {
        return new_amount;
    }

    public void setNew_amount(List<String> new_amount) {
        this.new_amount = new_amount;
    }

    public List<String> getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(List<String> refund_amount) {
        this.refund_amount = refund_amount;
    }

    public List<String> getNew_count() {
        return new_count;
    }

    public void setNew_count(List<String> new_count) {
        this.new_count = new_count;
    }

    public List<String> getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(List<String> refund_count) {
        this.refund_count = refund_count;
    }

    public List<String> getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(List<String> settle_amount) {
        this.settle_amount = settle_amount;
    }
}
