/*
 * Callback with two entry points: one takes a Child, the other a school string.
 */
package com.dortatix.ticket.activity.interfaces;

import com.dortatix.ticket.activity.models.Child;

public interface InterfaceLocation {
    void setClassListner(Child child);

    void setClassAllListner(String school);
}
