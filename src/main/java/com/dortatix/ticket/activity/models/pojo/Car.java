/*
 * Serializable holder of three public strings with no accessors.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class Car implements Serializable {
    public String cid;
    public String carType;
    public String carNo;
}
