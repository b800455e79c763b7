/*
 * Holds per-device settings as a serializable bean. It has tracking start and end time strings,
 * toggles for day-time-only tracking, shutdown, map refresh, ring and turbo mode, and integer
 * values for volume, interval, language, offset and time. Fields start at Java defaults except
 * time, which starts at 12. The nested Interval enum turns an integer index into one of four
 * constants.
 */
package com.ralsato.model;

import java.io.Serializable;

public class DeviceSettings implements Serializable {

  private boolean dayTimeOnly;
  private String  trackingStartTime;
  /**
   * Capitalized field name; getTrackingEndTime and setTrackingEndTime still read and write this
   * field.
   */
  private String  TrackingEndTime;
  private int offset;
  private boolean shutdown;

  private boolean mapRefresh;

  private boolean ring;

	private int volume;

  private int     time = 12;
  private boolean turboMode;
  private int     interval;
  private int     language;

  public boolean isDayTimeOnly() {
    return dayTimeOnly;
  }

  public String getTrackingStartTime() {
    return trackingStartTime;
  }

  public void setTrackingStartTime(String trackingStartTime) {
    this.trackingStartTime = trackingStartTime;
  }

  public String getTrackingEndTime() {
    return TrackingEndTime;
  }

  public void setTrackingEndTime(String trackingEndTime) {
    TrackingEndTime = trackingEndTime;
  }

  public void setDayTimeOnly(boolean dayTimeOnly) {
    this.dayTimeOnly = dayTimeOnly;
  }

  public int getInterval() {
    return interval;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  public boolean isTurboMode() {
    return turboMode;
  }

  public void setTurboMode(boolean turboMode) {
    this.turboMode = turboMode;
  }

  public int getTime() {
    return time;
  }

  public void setTime(int time) {
    this.time = time;
  }

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public boolean isRing() {
  	return ring;
  }

  public void setRing(boolean ring) {
  	this.ring = ring;
  }

  public boolean isMapRefresh() {
  	return mapRefresh;
  }

  public void setMapRefresh(boolean mapRefresh) {
  	this.mapRefresh = mapRefresh;
  }

  public boolean isShutdown() {
    return shutdown;
  }

  public void setShutdown(boolean shutdown) {
    this.shutdown = shutdown;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public int getLanguage() {
    return language;
  }

  public void setLanguage(int language) {
    this.language = language;
  }

  public enum Interval {
    fifteen_minutes,
    thirty_minutes,
    forty_five_minutes,
    sixty_minutes;

    /**
     * Maps an index by ordinal position: 0 gives fifteen_minutes and 3 gives sixty_minutes, while
     * any index below 0 or above 3 gives null instead of throwing. Reordering the constants
     * therefore changes which index selects which value.
     */
    public static Interval get(int intervalId){
      if (0 <= intervalId && intervalId < Interval.values().length)
        return Interval.values()[intervalId];
      return null;
    }
  }
}
