/*
 * Response model with a vipList of VipData, null when the request failed.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.VipData;

import java.util.List;

public class VipModel extends ModelBase {
    private List<VipData> vipList;

    public List<VipData> getVipList() {
        return vipList;
    }
}
