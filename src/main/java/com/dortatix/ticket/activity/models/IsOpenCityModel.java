/*
 * Keeps one lazily created instance whose isOpen string can be read or written directly or through
 * its accessors. Every getsInstance caller gets the same object, so a value set in one place is
 * seen everywhere.
 */
package com.dortatix.ticket.activity.models;

public class IsOpenCityModel extends ModelBase{

    public String isOpen;
    private static IsOpenCityModel sInstance = null;

    private IsOpenCityModel () {

    }

    public static IsOpenCityModel getsInstance() {
        if (null == sInstance){
            sInstance = new IsOpenCityModel();
        }
        return sInstance;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
}
