/*
 * Wraps the list of device reports found under the JSON key devices, with equality and hashing
 * taken from the list alone.
 */
package com.ralsato.model.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_DeviceReports extends DeviceReports {

  private final List<DeviceReport> deviceReports;

  $AutoValue_DeviceReports(
      List<DeviceReport> deviceReports) {
    // A null list is refused, so a response whose devices key is absent or null cannot be read
    // into a DeviceReports.
    if (deviceReports == null) {
      throw new NullPointerException("Null deviceReports");
    }
    this.deviceReports = deviceReports;
  }

  @SerializedName("devices")
  @Override
  public List<DeviceReport> deviceReports() {
    return deviceReports;
  }

  @Override
  public String toString() {
    return "DeviceReports{"
        + "deviceReports=" + deviceReports
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceReports) {
      DeviceReports that = (DeviceReports) o;
      // List.equals makes two wrappers equal only when their entries match in order.
      return (this.deviceReports.equals(that.deviceReports()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= deviceReports.hashCode();
    return h$;
  }

}
