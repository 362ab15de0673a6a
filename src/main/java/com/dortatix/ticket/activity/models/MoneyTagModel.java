/*
 * Plain holder for one money tag: an id, a display name and a lower and upper section bound, all
 * kept as strings with getters, setters and a toString.
 */
package com.dortatix.ticket.activity.models;

public class MoneyTagModel {

    private String tagId;
    private String tagName;

    /**
     * Both bounds are strings, so a caller comparing ranges must parse them first, and nothing
     * here checks that the lower bound is below the upper one.
     */
    private String sectionLower;
    private String sectionUpper;


    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }


    public String getSectionLower() {
        return sectionLower;
    }

    public void setSectionLower(String sectionLower) {
        this.sectionLower = sectionLower;
    }

    public String getSectionUpper() {
        return sectionUpper;
    }

    public void setSectionUpper(String sectionUpper) {
        this.sectionUpper = sectionUpper;
    }

    @Override
    public String toString() {
        return "MoneyTagModel{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", sectionLower='" + sectionLower + '\'' +
                ", sectionUpper='" + sectionUpper + '\'' +
                '}';
    }
}
