/*
 * Holds eleven string fields with getters and no setters, so each value stays null unless
 * something outside the class writes it.
 */
package com.dortatix.ticket.activity.models;

public class InerestBean {

    private String id;
    private String said;
    private String title;
    private String imageUrl;
    private String typeA;
    private String zgfx;
    private String rtype;
    private String salePoint;
    /**
     * Distance is stored as text, so sorting or comparing by it needs the caller to parse it.
     */
    private String distance;
    /**
     * textTag and consumeTag are single strings; splitting them into several tags is left to
     * callers.
     */
    private String textTag;
    private String consumeTag;

    public String getId() {
        return id;
    }

    public String getSaid() {
        return said;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTypeA() {
        return typeA;
    }

    public String getZgfx() {
        return zgfx;
    }

    public String getRtype() {
        return rtype;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public String getDistance() {
        return distance;
    }

    public String getTextTag() {
        return textTag;
    }

    public String getConsumeTag() {
        return consumeTag;
    }
}
