/*
 * A gifted goods item whose type may arrive in either gType or type; getType reports one of the
 * two.
 */
package com.dortatix.ticket.activity.models.pojo;

import com.dortatix.ticket.activity.utils.Utils;

import java.io.Serializable;

public class GiveGoods implements Serializable {
    public String gId;
    public String gName;
    /**
     * 商品类型
     */
    public String gType;
    /**
     * 商品类型
     */
    public String type;
    /**
     * amount
     */
    public String amount;

    /**
     * Prefers gType when Utils.notEmpty accepts it and otherwise falls back to type, which may
     * itself be null.
     */
    public String getType() {
        return Utils.notEmpty(gType) ? gType : type;
    }
}
