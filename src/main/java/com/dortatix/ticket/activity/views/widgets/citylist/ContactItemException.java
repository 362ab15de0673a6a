/*
 * Checked exception for the city list, created with or without a detail message.
 */
package com.dortatix.ticket.activity.views.widgets.citylist;

public class ContactItemException extends Exception {
    public ContactItemException() {
        super();
    }
    public ContactItemException(String detailMsg){
        super(detailMsg);
    }
}
