package com.xb.boss.bean;

import java.util.List;

/**
 * Day series of a chart: one time label with its amount and count at the same index.
 */
public class CommonChart {
    List<String> time;
    List<String> amount;
    List<String> count;

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<String> getAmount() {
        return amount;
    }

    public void setAmount(List<String> amount) {
        this.amount = amount;
    }

    public List<String> getCount() {
        return count;
    }

    public void setCount(List<String> count) {
        this.count = count;
    }
}
