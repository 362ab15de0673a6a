/*
 * Callback that delivers a continent string and an int amount together.
 */
package com.dortatix.ticket.activity.interfaces;

public interface InterfaceFinanceLocation {
    void setClassListner(String continent, int amount);
}
