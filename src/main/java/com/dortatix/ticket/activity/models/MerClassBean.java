/*
 * Pairs a merchant id and name, both settable, with a list of Child entries that has only a
 * getter.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class MerClassBean {

    private String merchantId;
    private String merchantName;
    private List<Child> child;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Returns the list itself, so changes the caller makes to it show up in this bean.
     */
    public List<Child> getChild() {
        return child;
    }
}
