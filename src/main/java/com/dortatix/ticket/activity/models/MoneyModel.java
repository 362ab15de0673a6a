/*
 * Holds an account's bean balance data and its transaction record list in one lazily created
 * shared instance, with public string fields for related amounts and addresses beside them.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Money;
import com.dortatix.ticket.activity.models.pojo.MoneyRecord;

import java.util.List;

/**
 * 豆豆账户、豆子明细交易记录
 */
public class MoneyModel extends ModelBase {

    private static MoneyModel sInstance;

    private MoneyModel() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller reads and writes the same fields.
     */
    public static MoneyModel getInstance() {
        if (sInstance == null) {
            sInstance = new MoneyModel();
        }
        return sInstance;
    }

    public List<MoneyRecord> getMoneyRecordList() {
        return list;
    }

    public Money getMoneyData() {
        return obj;
    }

    /*
    * 是否已经检测过账户余款
    * */
    public String ischeck;
    /*
    * 平台息费
    * */
    public String pjbalance;

    /*
    * 有票余豆
    * */
    public String zcm_url;
    /*
    * 余豆初始值
    * */
    public String zcm_tzurl;
    private Money obj;
    private List<MoneyRecord> list;

    public String re_url;

    /*累计返息*/
    public String totalFx;
    /*有票余豆消费地址*/
    public String zcm_url2;
}
