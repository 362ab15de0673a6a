/*
 * Callback with one no-argument method, setDismissListner, for a dismiss event.
 */
package com.dortatix.ticket.activity.interfaces;

public interface InterfaceDismiss {
    void setDismissListner();
}
