/*
 * Holds ad response data in one lazily created shared instance. getInstance builds it on the first
 * call, and the private constructor stops other classes from making more. The start-up payload
 * sits in data, a single ad in obj and several ads in list; setsInstance can replace the shared
 * object.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.AdvData;

import java.io.Serializable;
import java.util.List;

public class AdsModel  extends ModelBase implements Serializable {

    /**
     * Stays null until getInstance or setsInstance assigns it.
     */
    private static AdsModel sInstance;

    public static AdsModel getInstance() {
        if (sInstance == null)
            sInstance = new AdsModel();

        return sInstance;
    }

    public StartAdvData data;

    private AdsModel() { }

    public AdvData obj; //广告数据
    private List<AdvData> list; //广告数据

    /**
     * getAdvData and getObj return the same field, as do getAdvDataList and getList.
     */
    public AdvData getAdvData() {
        return obj;
    }

    public List<AdvData> getAdvDataList() {
        return list;
    }

    /**
     * Returns whatever is stored without creating anything, so this is null before the first
     * getInstance call or after setsInstance(null).
     */
    public static AdsModel getsInstance() {
        return sInstance;
    }

    public static void setsInstance(AdsModel sInstance) {
        AdsModel.sInstance = sInstance;
    }

    public AdvData getObj() {
        return obj;
    }

    public void setObj(AdvData obj) {
        this.obj = obj;
    }

    public List<AdvData> getList() {
        return list;
    }

    public void setList(List<AdvData> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AdsModel{" +
                "data=" + data +
                ", obj=" + obj +
                ", list=" + list +
                '}';
    }
}
