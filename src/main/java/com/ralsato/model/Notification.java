/*
 * A read-only event whose deviceId is a boxed Integer, so unlike an int it can be null.
 */
package com.ralsato.model;

import java.util.Date;

/**
 * A message-centre event of one device.
 */
public class Notification {

    private Integer deviceId;
    private String description;
    private Date gpsDate;

    public Integer getDeviceId() {
        return deviceId;
    }

    public String getDescription() {
        return description;
    }

    public Date getGpsDate() {
        return gpsDate;
    }
}
