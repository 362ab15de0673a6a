/*
 * ModelBase result that carries one RecommendBean, with its paging values, in a public data field.
 */
package com.dortatix.ticket.activity.models;

public class RecommendNewModel extends ModelBase {
    public RecommendBean data;
}
