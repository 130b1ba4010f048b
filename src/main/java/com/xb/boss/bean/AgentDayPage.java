/*
 * Holds one flat record of figures and identifiers, all kept as strings: a time value, ids and
 * display names for a service area and a region, many amount fields, a ratio and a vehicle count.
 * Each field pairs with a getter that returns it as stored and a setter that overwrites it. There
 * is no parsing, checking or derived value, so the object carries whatever text a caller puts in
 * and never computes totals from its own fields. A new instance has every field null until it is
 * set.
 */
package com.xb.boss.bean;

/**
 * Fields carry no access modifier, so any class in com.xb.boss.bean can read or write them
 * directly and bypass the setters. The accessor names keep the underscores, so JavaBeans
 * introspection reports properties such as service_area_id spelled exactly like the fields.
 */
public class AgentDayPage {
    /**
     * No date format is parsed or checked here; whatever string setTime receives, getTime returns
     * unchanged.
     */
    String time;
    /**
     * Ids are strings, so a value such as "007" keeps its leading zeros and is never compared as a
     * number.
     */
    String service_area_id;
    String region_id;
    /**
     * Every amount from here on is text, so adding cycling_order_amount and dispatch_amount means
     * parsing both first. A null or non-numeric value passes through this class untouched and only
     * shows up where a caller parses it.
     */
    String cycling_order_amount;
    String dispatch_amount;
    String cycling_order_discount_amount;
    String cycling_order_subtraction_amount;
    String cycling_order_gift_amount;
    String cycling_order_refund_amount;
    String cycling_violation_amount;
    String cycling_violation_refund_amount;
    String cycling_card_amount;
    String cycling_card_refund_amount;
    String cycling_card_expire_amount;
    String exempt_card_amount;
    String exempt_card_refund_amount;
    String exempt_card_expire_amount;
    String pay_service_amount;
    String pay_service_expire_amount;
    /**
     * The ratio is a string too, so this class does not fix its scale, for example 0.3 versus 30.
     */
    String profit_ratio;
    String settle_amount;
    String settle_expire_amount;
    /**
     * Although it is a count, this is a String like the amounts, so "12" must be parsed before any
     * arithmetic.
     */
    String put_veh_count;
    /**
     * The two name fields are set independently of region_id and service_area_id, and nothing
     * keeps a name consistent with its id.
     */
    String region_name;
    String service_area_name;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getService_area_id() {
        return service_area_id;
    }

    public void setService_area_id(String service_area_id) {
        this.service_area_id = service_area_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getCycling_order_amount() {
        return cycling_order_amount;
    }

    public void setCycling_order_amount(String cycling_order_amount) {
        this.cycling_order_amount = cycling_order_amount;
    }

    public String getDispatch_amount() {
        return dispatch_amount;
    }

    public void setDispatch_amount(String dispatch_amount) {
        this.dispatch_amount = dispatch_amount;
    }

    public String getCycling_order_discount_amount() {
        return cycling_order_discount_amount;
    }

    public void setCycling_order_discount_amount(String cycling_order_discount_amount) {
        this.cycling_order_discount_amount = cycling_order_discount_amount;
    }

    public String getCycling_order_subtraction_amount() {
        return cycling_order_subtraction_amount;
    }

    public void setCycling_order_subtraction_amount(String cycling_order_subtraction_amount) {
        this.cycling_order_subtraction_amount = cycling_order_subtraction_amount;
    }

    public String getCycling_order_gift_amount() {
        return cycling_order_gift_amount;
    }

    public void setCycling_order_gift_amount(String cycling_order_gift_amount) {
        this.cycling_order_gift_amount = cycling_order_gift_amount;
    }
    /**
     * Refund fields are separate strings from their base amounts; no subtraction, such as
     * cycling_order_amount minus cycling_order_refund_amount, is applied here.
     */
    public String getCycling_order_refund_amount() {
        return cycling_order_refund_amount;
    }

    public void setCycling_order_refund_amount(String cycling_order_refund_amount) {
        this.cycling_order_refund_amount = cycling_order_refund_amount;
    }
    public String getCycling_violation_amount() {
        return cycling_violation_amount;
    }

    public void setCycling_violation_amount(String cycling_violation_amount) {
        this.cycling_violation_amount = cycling_violation_amount;
    }
    public String getCycling_violation_refund_amount() {
        return cycling_violation_refund_amount;
    }

    public void setCycling_violation_refund_amount(String cycling_violation_refund_amount) {
        this.cycling_violation_refund_amount = cycling_violation_refund_amount;
    }
    public String getCycling_card_amount() {
        return cycling_card_amount;
    }

    public void setCycling_card_amount(String cycling_card_amount) {
        this.cycling_card_amount = cycling_card_amount;
    }
    public String getCycling_card_refund_amount() {
        return cycling_card_refund_amount;
    }

    public void setCycling_card_refund_amount(String cycling_card_refund_amount) {
        this.cycling_card_refund_amount = cycling_card_refund_amount;
    }
    /**
     * Expire amounts for cycling cards, exempt cards, pay service and settlement sit in their own
     * fields, and no accessor folds them into the base amounts.
     */
    public String getCycling_card_expire_amount() {
        return cycling_card_expire_amount;
    }

    public void setCycling_card_expire_amount(String cycling_card_expire_amount) {
        this.cycling_card_expire_amount = cycling_card_expire_amount;
    }
    public String getExempt_card_amount() {
        return exempt_card_amount;
    }

    public void setExempt_card_amount(String exempt_card_amount) {
        this.exempt_card_amount = exempt_card_amount;
    }
    public String getExempt_card_refund_amount() {
        return exempt_card_refund_amount;
    }

    public void setExempt_card_refund_amount(String exempt_card_refund_amount) {
        this.exempt_card_refund_amount = exempt_card_refund_amount;
    }
    public String getExempt_card_expire_amount() {
        return exempt_card_expire_amount;
    }

    public void setExempt_card_expire_amount(String exempt_card_expire_amount) {
        this.exempt_card_expire_amount = exempt_card_expire_amount;
    }
    public String getPay_service_amount() {
        return pay_service_amount;
    }

    public void setPay_service_amount(String pay_service_amount) {
        this.pay_service_amount = pay_service_amount;
    }
    public String getPay_service_expire_amount() {
        return pay_service_expire_amount;
    }

    public void setPay_service_expire_amount(String pay_service_expire_amount) {
        this.pay_service_expire_amount = pay_service_expire_amount;
    }
    public String getProfit_ratio() {
        return profit_ratio;
    }

    /**
     * Stores the ratio text as given; settle_amount is not recomputed when the ratio changes.
     */
    public void setProfit_ratio(String profit_ratio) {
        this.profit_ratio = profit_ratio;
    }
    public String getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(String settle_amount) {
        this.settle_amount = settle_amount;
    }
    public String getSettle_expire_amount() {
        return settle_expire_amount;
    }

    public void setSettle_expire_amount(String settle_expire_amount) {
        this.settle_expire_amount = settle_expire_amount;
    }

    public String getPut_veh_count() {
        return put_veh_count;
    }

    public void setPut_veh_count(String put_veh_count) {
        this.put_veh_count = put_veh_count;
    }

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
}
