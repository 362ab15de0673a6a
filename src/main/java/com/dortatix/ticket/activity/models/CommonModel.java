/*
 * ModelBase response whose public data field carries a CommonBean.
 */
package com.dortatix.ticket.activity.models;

public class CommonModel extends ModelBase {

    public CommonBean data;

}
