/*
 * Stores one tier of amounts as text, as in the sample values above, and fits into SortInterface
 * ordering by returning actAmount as a number from getSortKey. The other four fields play no part
 * in ordering.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.utils.sort.SortInterface;

import java.io.Serializable;

public class HuiBean extends SortInterface implements Serializable{

    /**
     * actAmount : 1.00
     * disAmount : 0.99
     * disType : 01
     * hui : 99.00
     * giveActAmount : 25.00
     */

    private String actAmount;
    private String disAmount;
    private String disType;
    private String hui;
    private String giveActAmount;

    public String getActAmount() {
        return actAmount;
    }

    public void setActAmount(String actAmount) {
        this.actAmount = actAmount;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    public String getDisType() {
        return disType;
    }

    public void setDisType(String disType) {
        this.disType = disType;
    }

    public String getHui() {
        return hui;
    }

    public void setHui(String hui) {
        this.hui = hui;
    }

    public String getGiveActAmount() {
        return giveActAmount;
    }

    public void setGiveActAmount(String giveActAmount) {
        this.giveActAmount = giveActAmount;
    }

    @Override
    public String toString() {
        return "HuiBean{" +
                "actAmount='" + actAmount + '\'' +
                ", disAmount='" + disAmount + '\'' +
                ", disType='" + disType + '\'' +
                ", hui='" + hui + '\'' +
                ", giveActAmount='" + giveActAmount + '\'' +
                '}';
    }

    @Override
    public Object getSortKey() {
        // Parsing to Double makes the ordering numeric. "9.00" gives 9.0 and sorts before "10.00"
        // (10.0), whereas comparing the raw strings would put "10.00" first. A null actAmount
        // throws NullPointerException, and non-numeric text such as "abc" throws
        // NumberFormatException; both happen when the key is read.
        return Double.valueOf(actAmount);
    }
}
