/*
 * Holds the figures and texts for one completed face-to-face payment as a Serializable bean:
 * amounts, cashback rates, the merged discount, share info and a nested ZbuyModel. Every field is
 * public and also has a getter and setter pair, except activityCode, which has neither and is left
 * out of toString. There is no logic beyond storage and toString, so values stay exactly as they
 * were assigned.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.capitalconsume.ZbuyModel;
import com.dortatix.ticket.activity.models.pojo.Discount;

import java.io.Serializable;

/**
 * Java serialization of an instance works only if the discount, shareinfo and zbuyModel values are
 * themselves Serializable whenever they are not null; otherwise writing the object throws
 * NotSerializableException.
 */
public class FacePaySuccessModel implements Serializable {
    public String activityCode;
    public String merchant;
    /**
     * Every amount and rate is kept as text. Nothing in this class parses, rounds or compares
     * them, so callers must convert them before doing arithmetic and must expect null for any
     * field that was never set.
     */
    public String totalAmount;
    public String totalAmountAfterDiscounted;
    public String totalAmountDiscount;
    public String privilegeAmount;
    public String pjBalanceAmount;
    public String noDiscountedAmount;
    public String payTotalAmount;
    public String cashbackAmount; //返现金额
    public String allfxradio; //全额返现比率
    public String cashfxradio;//现金返现比率
    public Discount discount;//整合优惠
    public String investUrl;//理财跳转链接
    /**
     * The date arrives already formatted as text; the class does no date handling of its own.
     */
    public String createDateStr;
    public String fxDesc;
    public String oid;
    public String mOrderNo;
    public String giftDesc;
    public PaySucessShareInfo shareinfo;

    public ZbuyModel zbuyModel;

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmountAfterDiscounted() {
        return totalAmountAfterDiscounted;
    }

    public void setTotalAmountAfterDiscounted(String totalAmountAfterDiscounted) {
        this.totalAmountAfterDiscounted = totalAmountAfterDiscounted;
    }

    public String getTotalAmountDiscount() {
        return totalAmountDiscount;
    }

    public void setTotalAmountDiscount(String totalAmountDiscount) {
        this.totalAmountDiscount = totalAmountDiscount;
    }

    public String getPrivilegeAmount() {
        return privilegeAmount;
    }

    public void setPrivilegeAmount(String privilegeAmount) {
        this.privilegeAmount = privilegeAmount;
    }

    public String getPjBalanceAmount() {
        return pjBalanceAmount;
    }

    public void setPjBalanceAmount(String pjBalanceAmount) {
        this.pjBalanceAmount = pjBalanceAmount;
    }

    public String getNoDiscountedAmount() {
        return noDiscountedAmount;
    }

    public void setNoDiscountedAmount(String noDiscountedAmount) {
        this.noDiscountedAmount = noDiscountedAmount;
    }

    public String getPayTotalAmount() {
        return payTotalAmount;
    }

    public void setPayTotalAmount(String payTotalAmount) {
        this.payTotalAmount = payTotalAmount;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getAllfxradio() {
        return allfxradio;
    }

    public void setAllfxradio(String allfxradio) {
        this.allfxradio = allfxradio;
    }

    public String getCashfxradio() {
        return cashfxradio;
    }

    public void setCashfxradio(String cashfxradio) {
        this.cashfxradio = cashfxradio;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public String getInvestUrl() {
        return investUrl;
    }

    public void setInvestUrl(String investUrl) {
        this.investUrl = investUrl;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getFxDesc() {
        return fxDesc;
    }

    public void setFxDesc(String fxDesc) {
        this.fxDesc = fxDesc;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * The lowercase m right after get and set matches the field name as written, so bean-style
     * introspection derives the property name "mOrderNo". Renaming the methods to getMOrderNo and
     * setMOrderNo would change that derived name to "MOrderNo".
     */
    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public PaySucessShareInfo getShareinfo() {
        return shareinfo;
    }

    public void setShareinfo(PaySucessShareInfo shareinfo) {
        this.shareinfo = shareinfo;
    }

    public ZbuyModel getZbuyModel() {
        return zbuyModel;
    }

    public void setZbuyModel(ZbuyModel zbuyModel) {
        this.zbuyModel = zbuyModel;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null'. The
        // discount, shareinfo and zbuyModel objects are appended through their own toString, and a
        // null one prints as bare null.
        return "FacePaySuccessModel{" +
                "merchant='" + merchant + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", totalAmountAfterDiscounted='" + totalAmountAfterDiscounted + '\'' +
                ", totalAmountDiscount='" + totalAmountDiscount + '\'' +
                ", privilegeAmount='" + privilegeAmount + '\'' +
                ", pjBalanceAmount='" + pjBalanceAmount + '\'' +
                ", noDiscountedAmount='" + noDiscountedAmount + '\'' +
                ", payTotalAmount='" + payTotalAmount + '\'' +
                ", cashbackAmount='" + cashbackAmount + '\'' +
                ", allfxradio='" + allfxradio + '\'' +
                ", cashfxradio='" + cashfxradio + '\'' +
                ", discount=" + discount +
                ", investUrl='" + investUrl + '\'' +
                ", createDateStr='" + createDateStr + '\'' +
                ", fxDesc='" + fxDesc + '\'' +
                ", oid='" + oid + '\'' +
                ", mOrderNo='" + mOrderNo + '\'' +
                ", giftDesc='" + giftDesc + '\'' +
                ", shareinfo=" + shareinfo +
                ", zbuyModel=" + zbuyModel +
                '}';
    }
}
