/*
 * Mutable task record keyed by the inherited id, where daysOfWeek and goalCount can only be set
 * and deviceId can only be read. actionDate and startTime stay strings, so no date parsing happens
 * here.
 */
package com.ralsato.model;

/**
 * A task for the child: actionDate is "yyyy-MM-dd", startTime "HH:mm".
 */
public class Todo extends Identifiable {

    private String title;
    private int icon;
    private String actionDate;
    private String startTime;
    /**
     * Set-only, and no method of the class reads daysOfWeek or goalCount back.
     */
    private int daysOfWeek;
    private int goalCount;
    private String status;
    /**
     * Holds the given Reward itself, so editing that object after setReward changes this task.
     */
    private Reward reward;
    /**
     * Has no setter and is 0 until the field is filled.
     */
    private int deviceId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setDaysOfWeek(int daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setGoalCount(int goalCount) {
        this.goalCount = goalCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public int getDeviceId() {
        return deviceId;
    }
}
