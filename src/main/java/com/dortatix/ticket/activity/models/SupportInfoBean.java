/*
 * Holds a support image and a support name as strings, with getters, setters and a toString that
 * quotes both.
 */
package com.dortatix.ticket.activity.models;

public class SupportInfoBean {
    /**
     * Accessor names follow the field spelling supporImg and supporName exactly.
     */
    private String supporImg;
    private String supporName;

    public String getSupporImg() {
        return supporImg;
    }

    public void setSupporImg(String supporImg) {
        this.supporImg = supporImg;
    }

    public String getSupporName() {
        return supporName;
    }

    public void setSupporName(String supporName) {
        this.supporName = supporName;
    }

    @Override
    public String toString() {
        return "SupportInfoBean{" +
                "supporImg='" + supporImg + '\'' +
                ", supporName='" + supporName + '\'' +
                '}';
    }
}
