/*
 * Callback that passes a single string, btn, to the implementer.
 */
package com.dortatix.ticket.activity.interfaces;

public interface InterfacePayLocation {
    void setClassListner(String btn);
}
