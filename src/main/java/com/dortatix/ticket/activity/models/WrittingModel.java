/*
 * Adds a WrittingBean data payload to ModelBase; the accessors keep the reference unchanged.
 */
package com.dortatix.ticket.activity.models;

public class WrittingModel extends ModelBase{

    private WrittingBean data;


    public WrittingBean getData() {
        return data;
    }

    public void setData(WrittingBean data) {
        this.data = data;
    }

    /**
     * Prints only data, through WrittingBean's own toString; nothing from ModelBase appears.
     */
    @Override
    public String toString() {
        return "WrittingModel{" +
                "data=" + data +
                '}';
    }
}
