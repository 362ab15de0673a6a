/*
 * Keeps one lazily created shared instance. getMessageList returns the stored list of Message
 * items, or null while data is unset, because no method here assigns it.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Message;

import java.util.List;

public class MessageModel extends ModelBase{
    private List<Message> data;
    private static MessageModel sInstance = null;
    private MessageModel () {

    }
    public static MessageModel getInstance() {
        if (null == sInstance){
            sInstance = new MessageModel();
        }
        return sInstance;
    }

    public List<Message> getMessageList(){
        return this.data;
    }

}
