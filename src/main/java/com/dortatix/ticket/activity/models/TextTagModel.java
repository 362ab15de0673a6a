package com.dortatix.ticket.activity.models;

public class TextTagModel {

    private String tags;

    public String getTags() {
        return tags;
    }
}
