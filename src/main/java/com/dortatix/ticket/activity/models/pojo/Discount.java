/*
 * Groups a HuiBean list and a ZengBean list into one serializable bundle, which Merchant holds in
 * its discount field.
 */
package com.dortatix.ticket.activity.models.pojo;

import com.dortatix.ticket.activity.models.HuiBean;
import com.dortatix.ticket.activity.models.ZengBean;

import java.io.Serializable;
import java.util.List;

public class Discount implements Serializable {
    public List<HuiBean> DCList;
    public List<ZengBean> ZPList;
}
