/*
 * Callback that reports through setGifLisnter whether a GIF is present.
 */
package com.dortatix.ticket.activity.interfaces;

public interface InterfaceGifFile {
    void setGifLisnter(boolean have);
}
