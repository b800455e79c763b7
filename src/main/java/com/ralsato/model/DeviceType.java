/*
 * Pairs a numeric id with a type string, read from the JSON keys id and type into m-prefixed
 * fields. There are no setters, so values come only from the constructor or deserialization.
 */
package com.ralsato.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceType implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("type")
    private String mType;

    public DeviceType() {}

    public DeviceType(int id, String type) {
        mId = id;
        mType = type;
    }

    public int getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

}
