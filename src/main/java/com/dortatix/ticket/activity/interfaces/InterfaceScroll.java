/*
 * Callback that passes an integer position to scrollLoaction.
 */
package com.dortatix.ticket.activity.interfaces;

public interface InterfaceScroll {
    void scrollLoaction(int location);
}
