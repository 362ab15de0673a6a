/*
 * Keeps one lazily created shared instance that holds a list of MerchantCategory items. getGcList
 * returns that list as stored, which is null while nothing has set it, since no method here
 * assigns it.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.MerchantCategory;

import java.util.List;

public class MerchantModel extends ModelBase {

    private List<MerchantCategory> list;

    private static MerchantModel sInstance = null;
    private MerchantModel () {

    }

    public static MerchantModel getInstance() {
        if (null == sInstance){
            sInstance = new MerchantModel();
        }
        return sInstance;
    }

    public List<MerchantCategory> getGcList(){
        return this.list;
    }

}
