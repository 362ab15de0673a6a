/*
 * Adds nothing to ModelBase; the response gets its own type with only the inherited fields.
 */
package com.dortatix.ticket.activity.models;

public class DoRecommendUserWeightModel extends ModelBase {

}
