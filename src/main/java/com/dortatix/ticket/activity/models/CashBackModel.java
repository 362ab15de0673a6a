/*
 * Base holder for paged cashback responses. It pairs a protected list of Cashback entries,
 * returned by getCashbackList, with a data list of CashBackBean and an isLastPage flag. Its static
 * instance is separate from the one each subclass shown declares, so every getInstance returns a
 * different object.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Cashback;

import java.util.List;

public class CashBackModel extends ModelBase {
    protected List<Cashback> list;

    private static CashBackModel sInstance;

    public static CashBackModel getInstance() {
        if (sInstance == null)
            sInstance = new CashBackModel();

        return sInstance;
    }

    private List<CashBackBean> data;

    public List<CashBackBean> getData() {
        return data;
    }

    public void setData(List<CashBackBean> data) {
        this.data = data;
    }

    public List<Cashback> getCashbackList() {
        return list;
    }

    /**
     * Kept as text, so paging code compares it against the strings 0 and 1 rather than numbers.
     */
    public String isLastPage; //0 不是最后一页  1最后一页
}
