/*
 * Stores three integer notification settings and turns each into a yes-or-no answer: each
 * should-method returns true only when its value is exactly 1.
 */
package com.ralsato.model;

import java.io.Serializable;

public class UserPreferences implements Serializable{

    private int batteryLevel;
    private int zoneNotification;
    private int lostConnection;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getZoneNotification() {
        return zoneNotification;
    }

    public int getLostConnection() {
        return lostConnection;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setZoneNotification(int zoneNotification) {
        this.zoneNotification = zoneNotification;
    }

    public void setLostConnection(int lostConnection) {
        this.lostConnection = lostConnection;
    }

    /**
     * Values other than 1, such as 0, 2 or -1, all read as off, and the other two checks work the
     * same way.
     */
    public boolean shouldReceiveZoneNotifications() {
        return zoneNotification == 1;
    }

    public boolean shouldReceiveLostConnectionNotifications() {
        return lostConnection == 1;
    }

    public boolean shouldReceiveLowBatteryNotifications() {
        return batteryLevel == 1;
    }
}
