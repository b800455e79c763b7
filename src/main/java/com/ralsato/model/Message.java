/*
 * Holds one serializable message with a creation time, user id, sender, text and a status integer,
 * exposed only through getters.
 */
package com.ralsato.model;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable {

    /**
     * Stamps created with the current time at the moment of the call; status is not set here and
     * stays 0.
     */
    static public Message create(Integer userId, String from, String text) {
        Message m = new Message();
        m.created = new Date();
        m.userId = userId;
        m.messageFrom = from;
        m.messageText = text;
        return m;
    }


    private Date created;
    private Integer userId;
    private String messageFrom;
    private String messageText;
    private int status;

    public Integer getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public Date getCreated() {
        return created;
    }
}
