/*
 * Holds member_count and today's and yesterday's new counts as strings, plus a float
 * count_percent, each behind a getter and setter. count_percent is stored as given and is not
 * worked out from the two new counts, so changing those counts leaves it as it was; unset, it
 * reads 0.0.
 */
package com.xb.boss.bean;

public class HomeMember {
    String member_count;
    String today_new_count;
    String yesterday_new_count;
    float count_percent;

    public String getToday_new_count() {
        return today_new_count;
    }

    public void setToday_new_count(String today_new_count) {
        this.today_new_count = today_new_count;
    }

    public String getYesterday_new_count() {
        return yesterday_new_count;
    }

    public void setYesterday_new_count(String yesterday_new_count) {
        this.yesterday_new_count = yesterday_new_count;
    }

    public float getCount_percent() {
        return count_percent;
    }

    public void setCount_percent(float count_percent) {
        this.count_percent = count_percent;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }
}
