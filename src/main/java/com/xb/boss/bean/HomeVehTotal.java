/*
 * Holds nine vehicle tallies as strings: a total, a put count, a used count and six other status
 * counts including traffic_accident, each with a plain getter and setter. The class does no
 * arithmetic, so total_count is not checked against the other counts and equals their sum only if
 * whoever sets the fields makes it so.
 */
package com.xb.boss.bean;

public class HomeVehTotal {
    /**
     * Counts are strings, so "3" and "4" must be parsed to get 7; joining the strings would give
     * "34".
     */
    String total_count;
    String put_count;
    String fault_count;
    String repair_count;
    String confiscate_count;
    String traffic_accident;
    String lose_count;
    String stolen_count;
    /**
     * used_count is declared last but its accessors come first; member order has no effect on
     * behaviour.
     */
    String used_count;

    public String getUsed_count() {
        return used_count;
    }

    public void setUsed_count(String used_count) {
        this.used_count = used_count;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getPut_count() {
        return put_count;
    }

    public void setPut_count(String put_count) {
        this.put_count = put_count;
    }

    public String getFault_count() {
        return fault_count;
    }

    public void setFault_count(String fault_count) {
        this.fault_count = fault_count;
    }

    public String getRepair_count() {
        return repair_count;
    }

    public void setRepair_count(String repair_count) {
        this.repair_count = repair_count;
    }

    public String getConfiscate_count() {
        return confiscate_count;
    }

    public void setConfiscate_count(String confiscate_count) {
        this.confiscate_count = confiscate_count;
    }

    public String getTraffic_accident() {
        return traffic_accident;
    }

    public void setTraffic_accident(String traffic_accident) {
        this.traffic_accident = traffic_accident;
    }

    public String getLose_count() {
        return lose_count;
    }

    public void setLose_count(String lose_count) {
        this.lose_count = lose_count;
    }

    public String getStolen_count() {
        return stolen_count;
    }

    public void setStolen_count(String stolen_count) {
        this.stolen_count = stolen_count;
    }
}
