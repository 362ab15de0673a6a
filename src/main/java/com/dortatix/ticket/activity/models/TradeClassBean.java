/*
 * Groups two MerClassBean lists, merClass and tradeArea, with one Weekmap, each behind a getter
 * and setter.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class TradeClassBean {

    private List<MerClassBean> merClass;
    /**
     * tradeArea reuses MerClassBean, so class entries and area entries share one element type.
     */
    private List<MerClassBean> tradeArea;
    private Weekmap weekMap;

    public List<MerClassBean> getMerClass() {
        return merClass;
    }

    public void setMerClass(List<MerClassBean> merClass) {
        this.merClass = merClass;
    }

    public List<MerClassBean> getTradeArea() {
        return tradeArea;
    }

    public void setTradeArea(List<MerClassBean> tradeArea) {
        this.tradeArea = tradeArea;
    }

    public Weekmap getWeekMap() {
        return weekMap;
    }

    public void setWeekMap(Weekmap weekMap) {
        this.weekMap = weekMap;
    }

    /**
     * Relies on each element's own toString for the list contents and weekMap, and prints null for
     * any unset field.
     */
    @Override
    public String toString() {
        return "TradeClassBean{" +
                "merClass=" + merClass +
                ", tradeArea=" + tradeArea +
                ", weekMap=" + weekMap +
                '}';
    }
}
