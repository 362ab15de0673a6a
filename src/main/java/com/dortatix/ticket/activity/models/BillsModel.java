/*
 * Lazily created shared holder for a bills response. data carries a BillsBean, while useYAmount,
 * priNum and billList serve the older screens. getsInstance returns the stored object without
 * creating it.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Bill;

import java.util.List;

public class BillsModel extends ModelBase {

    private static BillsModel sInstance;

    public static BillsModel getInstance() {
        if (sInstance == null)
            sInstance = new BillsModel();

        return sInstance;
    }

    private BillsModel() {

    }

    public BillsBean data;

    /**
     * The older bills screens: usable balance, number of privileges and the transaction page.
     */
    public String useYAmount;
    public String priNum;
    /**
     * Readable only through getBillList; no method here assigns it.
     */
    private List<Bill> billList;

    public List<Bill> getBillList() {
        return billList;
    }

    /**
     * These four share their names with fields in BillsBean but are separate copies on the model;
     * setting one here does not change data.
     */
    private String message1;
    private String message2;
    private String pjbalance;
    private String quota;

    public static BillsModel getsInstance() {
        return sInstance;
    }

    public static void setsInstance(BillsModel sInstance) {
        BillsModel.sInstance = sInstance;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public String getPjbalance() {
        return pjbalance;
    }

    public void setPjbalance(String pjbalance) {
        this.pjbalance = pjbalance;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}
