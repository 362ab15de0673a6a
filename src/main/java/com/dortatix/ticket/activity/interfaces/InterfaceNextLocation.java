/*
 * Callback that passes a case id string and a Child model to the implementer.
 */
package com.dortatix.ticket.activity.interfaces;

import com.dortatix.ticket.activity.models.Child;

public interface InterfaceNextLocation {
    void setClassListner(String caseid, Child child);
}
