/*
 * Keeps one shared, lazily created instance that holds a list of GoodsActivity items alongside the
 * result code and message inherited from ModelBase. No method here assigns obj, so
 * getGoodsActivity returns null while the field is unset.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.GoodsActivity;

import java.util.List;

public class GoodsActivityModel extends ModelBase {

    private List<GoodsActivity> obj;
    private static GoodsActivityModel sInstance = null;
    private GoodsActivityModel () {

    }
    public static GoodsActivityModel getInstance() {
        if (null == sInstance){
            sInstance = new GoodsActivityModel();
        }
        return sInstance;
    }

    public List<GoodsActivity> getGoodsActivity (){
        return this.obj;
    }
}
