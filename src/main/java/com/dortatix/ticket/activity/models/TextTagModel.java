/*
 * Holds tags and tagName as strings with getters and no setters.
 */
package com.dortatix.ticket.activity.models;

public class TextTagModel {

    private String tags;
    private String tagName;

    public String getTags() {
        return tags;
    }

    public String getTagName() {
        return tagName;
    }
}
