/*
 * Wraps a single ActivityBean exposed through getActivity.
 */
package com.dortatix.ticket.activity.models;

public class WrittingBean {

    private ActivityBean activity;

    public ActivityBean getActivity() {
        return activity;
    }
}
