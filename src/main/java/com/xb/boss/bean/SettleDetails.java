/*
 * Holds the balance and payout account shown for withdrawal.
 */
package com.xb.boss.bean;

/**
 * Withdrawable balance and the Alipay account it is paid to.
 */
public class SettleDetails {
    /**
     * Kept as a string, so the balance is shown as received, with no arithmetic.
     */
    String total_amount;
    String zfb_name;
    String zfb_account;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getZfb_name() {
        return zfb_name;
    }

    public void setZfb_name(String zfb_name) {
        this.zfb_name = zfb_name;
    }

    public String getZfb_account() {
        return zfb_account;
    }

    public void setZfb_account(String zfb_account) {
        this.zfb_account = zfb_account;
    }
}
