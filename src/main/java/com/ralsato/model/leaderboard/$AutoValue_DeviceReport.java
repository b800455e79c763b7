/*
 * Keeps a device's id, type and list of step count reports in final fields, with equality, hashing
 * and toString based on all three; AutoValue_DeviceReport adds the JSON adapter on top.
 */
package com.ralsato.model.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_DeviceReport extends DeviceReport {

  private final int deviceId;
  private final int type;
  private final List<StepCountReport> stepCountReports;

  $AutoValue_DeviceReport(
      int deviceId,
      int type,
      List<StepCountReport> stepCountReports) {
    this.deviceId = deviceId;
    this.type = type;
    // The report list must be non-null, though it may be empty; a JSON device with no
    // InfomarkStepcounters key, or a null one, fails here.
    if (stepCountReports == null) {
      throw new NullPointerException("Null stepCountReports");
    }
    this.stepCountReports = stepCountReports;
  }

  @SerializedName("id")
  @Override
  public int deviceId() {
    return deviceId;
  }

  @SerializedName("type")
  @Override
  public int type() {
    return type;
  }

  @SerializedName("InfomarkStepcounters")
  @Override
  public List<StepCountReport> stepCountReports() {
    return stepCountReports;
  }

  @Override
  public String toString() {
    return "DeviceReport{"
        + "deviceId=" + deviceId + ", "
        + "type=" + type + ", "
        + "stepCountReports=" + stepCountReports
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceReport) {
      DeviceReport that = (DeviceReport) o;
      return (this.deviceId == that.deviceId())
          && (this.type == that.type())
          && (this.stepCountReports.equals(that.stepCountReports()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same 1000003 multiply-and-XOR scheme as the other value types; the list's hash depends on
    // element order and on each element's hashCode.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= deviceId;
    h$ *= 1000003;
    h$ ^= type;
    h$ *= 1000003;
    h$ ^= stepCountReports.hashCode();
    return h$;
  }

}
