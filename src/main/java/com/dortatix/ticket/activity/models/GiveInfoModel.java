/*
 * Carries an activityAmout string and two string lists, fxObj and xjObj, with no logic. The
 * getters return the stored list objects themselves, so changes a caller makes to a returned list
 * show in this model.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class GiveInfoModel {

    private String activityAmout;
    private List<String> fxObj;
    private List<String> xjObj;

    public String getActivityAmout() {
        return activityAmout;
    }

    public void setActivityAmout(String activityAmout) {
        this.activityAmout = activityAmout;
    }

    public List<String> getXjObj() {
        return xjObj;
    }

    public void setXjObj(List<String> xjObj) {
        this.xjObj = xjObj;
    }

    public List<String> getFxObj() {
        return fxObj;
    }

    public void setFxObj(List<String> fxObj) {
        this.fxObj = fxObj;
    }

    @Override
    public String toString() {
        // Lists xjObj before fxObj, the reverse of the field order, and prints a null list as
        // null.
        return "GiveInfoModel{" +
                "activityAmout='" + activityAmout + '\'' +
                ", xjObj=" + xjObj +
                ", fxObj=" + fxObj +
                '}';
    }
}
