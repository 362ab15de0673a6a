/*
 * Holds five text fields, an image URL, a content type, a content id and two tag fields, with
 * getters only. Nothing in the class writes them, so unfilled ones remain null.
 */
package com.dortatix.ticket.activity.models;

public class CirCleBean {

    private String imgUrl;
    private String contentType;
    private String contentId;
    private String constTagIds;
    private String txtTagId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getConstTagIds() {
        return constTagIds;
    }

    public String getTxtTagId() {
        return txtTagId;
    }
}
