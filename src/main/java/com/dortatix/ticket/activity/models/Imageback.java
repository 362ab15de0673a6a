/*
 * Wraps a single callback, image_back, whose onBack receives a boolean isUp.
 */
package com.dortatix.ticket.activity.models;

public class Imageback {
    public interface image_back {
        void onBack(boolean isUp);
    }
}
