/*
 * Turns leaderboard data into per-device step totals for today, the current week and the current
 * month, and ranks devices by any one of them. The constructor fixes the current day, week, month
 * and year and the midnight that opened the week, then builds one DeviceSummary per device report.
 * Each summary is an inner instance, so it reads those fields to place every step report in a
 * period. The three ranking methods sort one shared list in place and return it.
 */
package com.ralsato.ui.leaderboard;

import com.ralsato.model.leaderboard.DeviceReport;
import com.ralsato.model.leaderboard.LeaderboardData;
import com.ralsato.model.leaderboard.StepCountReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LeaderboardReport {
    /**
     * Unknown covers a null start time and any time outside the current year and month; the other
     * three are checked from narrowest to widest.
     */
    public enum TimePeriod {
        Unknown,
        Today,
        Week,
        Month;
    }

    private List<DeviceSummary> deviceSummaries;
    int todayDay;
    int todayWeek;
    int todayMonth;
    int todayYear;
    Date todayWeekStart;

    public LeaderboardReport(LeaderboardData leaderboardData) {
        Calendar calendar = Calendar.getInstance();
        todayDay = calendar.get(Calendar.DAY_OF_YEAR);
        todayWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayYear = calendar.get(Calendar.YEAR);
        // The clone leaves the outer calendar on today; the loop steps back a day at a time to the
        // locale's first weekday, at most six steps, e.g. a Thursday with a Sunday-first locale
        // goes back four days.
        Calendar weekStart = (Calendar) calendar.clone();
        while (weekStart.get(Calendar.DAY_OF_WEEK) != weekStart.getFirstDayOfWeek()) {
            weekStart.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Zeroing the time makes todayWeekStart the midnight that opened the week, so a report
        // from that moment on counts as this week.
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        todayWeekStart = weekStart.getTime();

        // Must follow the date fields above, because each DeviceSummary reads them while it is
        // built.
        deviceSummaries = new ArrayList<>();
        for (DeviceReport deviceReport : leaderboardData.data().deviceReports()) {
            deviceSummaries.add(new DeviceSummary(deviceReport));
        }
    }

    public List<DeviceSummary> getTodayRanking() {
        // Sorts descending by today's count; Collections.sort is stable, so ties keep whatever
        // order the previous ranking left.
        Collections.sort(deviceSummaries, (ds1, ds2) -> Integer.compare(ds2.todayStepCount, ds1.todayStepCount));
        return deviceSummaries;
    }

    List<DeviceSummary> getWeekRanking() {
        Collections.sort(deviceSummaries, (ds1, ds2) -> Integer.compare(ds2.weekStepCount, ds1.weekStepCount));
        return deviceSummaries;
    }

    List<DeviceSummary> getMonthRanking() {
        Collections.sort(deviceSummaries, (ds1, ds2) -> Integer.compare(ds2.monthStepCount, ds1.monthStepCount));
        return deviceSummaries;
    }

    public class DeviceSummary {
        private int todayStepCount = 0;
        private int weekStepCount = 0;
        private int monthStepCount = 0;
        private int deviceId;

        public int getDeviceId() {
            return deviceId;
        }

        public int getTodayStepCount() {
            return todayStepCount;
        }

        public int getWeekStepCount() {
            return weekStepCount;
        }

        public int getMonthStepCount() {
            return monthStepCount;
        }

        /**
         * Totals are cumulative: a report from today also adds to week and month, and one from
         * this week adds to month. Unknown adds to week only if it falls in the current week.
         */
        DeviceSummary(DeviceReport deviceReport) {
            deviceId = deviceReport.deviceId();
            for (StepCountReport stepCountReport : deviceReport.stepCountReports()) {
                TimePeriod timePeriod = getTimePeriodForDate(stepCountReport.startTime());
                switch (timePeriod) {
                    case Today:
                        todayStepCount += stepCountReport.count();
                        weekStepCount += stepCountReport.count();
                        monthStepCount += stepCountReport.count();
                        break;
                    case Week:
                        weekStepCount += stepCountReport.count();
                        monthStepCount += stepCountReport.count();
                        break;
                    case Month:
                        monthStepCount += stepCountReport.count();
                        break;
                    // e.g. when the week began in the previous month or year, a report from its
                    // earlier days lands here and counts for the week but not the month, since
                    // only the week-start bound is checked.
                    case Unknown:
                        // The null test is needed because Unknown also covers a missing start
                        // time, and before cannot take null.
                        if (stepCountReport.startTime() != null && !stepCountReport.startTime().before(todayWeekStart)) {
                            weekStepCount += stepCountReport.count();
                        }
                        break;
                }
            }
        }

        /**
         * Checks run year, then month, then day, then week, so a report is Today, Week or Month only
         * if it is in the current year and month. A null start time is Unknown.
         */
        private TimePeriod getTimePeriodForDate(Date startTime) {
            if (startTime == null) {
                return TimePeriod.Unknown;
            }

            // Built the same way as the constructor's calendar, so the field numbers compare under
            // the same default time zone and locale.
            Calendar stepTimeCalendar = Calendar.getInstance();
            stepTimeCalendar.setTime(startTime);

            int year = stepTimeCalendar.get(Calendar.YEAR);
            if (todayYear != year) {
                return TimePeriod.Unknown;
            }

            int month = stepTimeCalendar.get(Calendar.MONTH);
            if (todayMonth != month) {
                return TimePeriod.Unknown;
            }

            int day = stepTimeCalendar.get(Calendar.DAY_OF_YEAR);
            if (todayDay == day) {
                return TimePeriod.Today;
            }
            // Reached only for another day of the current month; the week number then separates
            // this week from the rest of the month.
            int week = stepTimeCalendar.get(Calendar.WEEK_OF_YEAR);
            if (todayWeek == week) {
                return TimePeriod.Week;
            }
            return TimePeriod.Month;
        }
    }
}
