/*
 * Page of recommendations: a list of Recommend entries plus the maxId, newMaxId, allPage and
 * totalPage strings.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Recommend;

import java.util.List;

public class RecommendBean {
    public String maxId;

    public String newMaxId;

    public String allPage;

    public String totalPage;
    public List<Recommend> result;

    public RecommendBean() {}

    /**
     * Sets the four paging strings and leaves result null, so the list must be assigned before it
     * is read.
     */
    public RecommendBean(String maxId, String newMaxId, String allPage, String totalPage) {
        this.maxId = maxId;
        this.newMaxId = newMaxId;
        this.allPage = allPage;
        this.totalPage = totalPage;
    }
}
