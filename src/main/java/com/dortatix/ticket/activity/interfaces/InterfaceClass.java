/*
 * Callback that receives a case id string together with a Child model.
 */
package com.dortatix.ticket.activity.interfaces;

import com.dortatix.ticket.activity.models.Child;

public interface InterfaceClass {
    void setClassListner(String caseid, Child child);
}
