/*
 * Lazily created shared ModelBase result holding a Recommend list.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Recommend;

import java.util.List;

public class RecommendModel extends ModelBase {

    private static RecommendModel sInstance;

    private RecommendModel() {
    }

    public static RecommendModel getInstance() {
        if (sInstance == null) {
            sInstance = new RecommendModel();
        }
        return sInstance;
    }

    /**
     * Returns the stored list itself, so any change a caller makes shows up for every later caller
     * of getInstance.
     */
    public List<Recommend> getRecommendList() {
        return data;
    }

    private List<Recommend> data;

}
