/*
 * ModelBase response whose getSmscode returns the SmsCodeBean held in data.
 */
package com.dortatix.ticket.activity.models;

public class CodeModel extends ModelBase {

    private SmsCodeBean data;

    public SmsCodeBean getSmscode() {
        return data;
    }
}
