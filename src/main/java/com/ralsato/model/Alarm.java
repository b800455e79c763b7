/*
 * Holds one alarm as a plain data object: a type, a name and message, an enabled flag, start and
 * end times, a per-weekday flag list, the devices it targets and a school-mode flag, with the id
 * inherited from Identifiable. Two fields carry Gson SerializedName keys, so their JSON names
 * differ from the Java names. The getters and setters read and write the fields directly, with no
 * checks.
 */
package com.ralsato.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Alarm extends Identifiable {

    private Integer type;
    private String name;
    private String message;
    private boolean enabled;
    private long time;
    /**
     * The JSON key is EndTime; getEndTime and setEndTime read and write this field despite its
     * lowercase Java name.
     */
    @SerializedName("EndTime")
    private long endtime;
    private List<Boolean> weekDays;
    private List<Device> devices;

    @SerializedName("SchoolMode")
    private boolean schoolmode;

    public Alarm() {

    }

    /**
     * Stores the given lists by reference, so later changes to the caller's weekDays or devices
     * list show through this alarm.
     */
    public Alarm(int id, Integer type, String name, String message, boolean enabled, long time, long endtime, List<Boolean> weekDays,
                 List<Device> devices, boolean schoolmode) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.message = message;
        this.enabled = enabled;
        this.time = time;
        this.endtime = endtime;
        this.weekDays = weekDays;
        this.devices = devices;
        this.schoolmode = schoolmode;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getTime() {
        return time;
    }

    public long getEndTime() {
        return endtime;
    }

    /**
     * Returns the stored list itself rather than a copy, and a null list stays null.
     */
    public List<Boolean> getWeekDays() {
        return weekDays;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setEndTime(long endtime) {
        this.endtime = endtime;
    }

    public void setWeekDays(List<Boolean> weekDays) {
        this.weekDays = weekDays;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isSchoolMode() {
        return schoolmode;
    }

    public void setSchoolMode(boolean schoolmode) {
        this.schoolmode = schoolmode;
    }
}
