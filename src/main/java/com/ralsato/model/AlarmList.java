/*
 * Wraps a list of alarms together with an Integer limit, which stays null until it is set or read
 * from data.
 */
package com.ralsato.model;

import java.util.List;

public class AlarmList {

    private List<Alarm> alarms;
    private Integer maxLimit;

    public List<Alarm> getAlarms() {
        return alarms;
    }

    public Integer getMaxLimit() {
        return maxLimit;
    }

    public void setAlarms(List<Alarm> alarms) {
        this.alarms = alarms;
    }

    public void setMaxLimit(Integer maxLimit) {
        this.maxLimit = maxLimit;
    }
}
