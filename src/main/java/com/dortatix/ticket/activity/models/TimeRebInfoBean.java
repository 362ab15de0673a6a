/*
 * Holds three strings, work, workTime and returnNum, through getters only; returnNum is text, not
 * a number.
 */
package com.dortatix.ticket.activity.models;

public class TimeRebInfoBean {

    private String work;
    private String workTime;
    private String returnNum;

    public String getWork() {
        return work;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getReturnNum() {
        return returnNum;
    }
}
