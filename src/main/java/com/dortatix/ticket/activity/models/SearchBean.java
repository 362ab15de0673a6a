/*
 * Holds a search type and name as strings, readable through getters only.
 */
package com.dortatix.ticket.activity.models;

public class SearchBean {

    private String searchType;
    private String searchName;

    public String getSearchType() {
        return searchType;
    }

    public String getSearchName() {
        return searchName;
    }
}
