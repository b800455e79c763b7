/*
 * Holds the four StepCountReport properties in final fields and defines value equality, hashing
 * and toString over them; the Gson and Parcelable layers extend it without adding fields.
 */
package com.ralsato.model.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $$AutoValue_StepCountReport extends StepCountReport {

  private final int id;
  private final int count;
  private final Date startTime;
  private final Date endTime;

  $$AutoValue_StepCountReport(int id, int count, Date startTime, Date endTime) {
    this.id = id;
    this.count = count;
    // Both dates are required: a null startTime or endTime aborts construction with
    // NullPointerException, which is also where a JSON report missing either key ends.
    if (startTime == null) {
      throw new NullPointerException("Null startTime");
    }
    this.startTime = startTime;
    if (endTime == null) {
      throw new NullPointerException("Null endTime");
    }
    this.endTime = endTime;
  }

  @SerializedName("reportId")
  @Override
  public int id() {
    return id;
  }

  @SerializedName("count")
  @Override
  public int count() {
    return count;
  }

  @SerializedName("startTime")
  @Override
  public Date startTime() {
    return startTime;
  }

  @SerializedName("endTime")
  @Override
  public Date endTime() {
    return endTime;
  }

  @Override
  public String toString() {
    return "StepCountReport{"
        + "id=" + id + ", "
        + "count=" + count + ", "
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any StepCountReport, not just this class, so equal values
    // held by different subclasses match.
    if (o instanceof StepCountReport) {
      StepCountReport that = (StepCountReport) o;
      return (this.id == that.id())
          && (this.count == that.count())
          && (this.startTime.equals(that.startTime()))
          && (this.endTime.equals(that.endTime()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in a field, with int overflow wrapping; for id
    // 2 the first steps give 1 × 1000003 = 1000003, then 1000003 ^ 2 = 1000001.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.id;
    h$ *= 1000003;
    h$ ^= this.count;
    h$ *= 1000003;
    h$ ^= startTime.hashCode();
    h$ *= 1000003;
    h$ ^= endTime.hashCode();
    return h$;
  }

}
