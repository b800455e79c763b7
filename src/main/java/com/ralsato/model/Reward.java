package com.ralsato.model;

import java.io.Serializable;

/**
 * What a task gives when done: icon is the completion icon, type the reward icon.
 */
public class Reward implements Serializable {

    private int icon;
    private int type;
    private String message;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
