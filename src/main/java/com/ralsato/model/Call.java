/*
 * A read-only call-log entry whose name, number, date and contact id have getters only; contactId
 * is 0 when not given.
 */
package com.ralsato.model;

import java.util.Date;

/**
 * One entry of a device's call log.
 */
public class Call {

    private String name;
    private String number;
    private Date date;
    private int contactId;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Date getDate() {
        return date;
    }

    public int getContactId() {
        return contactId;
    }
}
