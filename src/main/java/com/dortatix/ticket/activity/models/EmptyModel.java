/*
 * ModelBase response whose data is a non-static inner EmptyBean holding just an id string.
 */
package com.dortatix.ticket.activity.models;

public class EmptyModel extends ModelBase {

    public EmptyBean data;

    public class EmptyBean {
        public String id;
    }
}
