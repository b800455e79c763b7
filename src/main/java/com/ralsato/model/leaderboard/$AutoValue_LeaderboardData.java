/*
 * Top-level leaderboard response holding a status code, a message and the DeviceReports payload,
 * with equality, hashing and toString over all three.
 */
package com.ralsato.model.leaderboard;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_LeaderboardData extends LeaderboardData {

  private final int status;
  private final String message;
  private final DeviceReports data;

  $AutoValue_LeaderboardData(
      int status,
      String message,
      DeviceReports data) {
    this.status = status;
    // Message and data are both required: an absent or null message or data in the JSON arrives
    // here as null and throws NullPointerException, while status needs no check since a missing
    // one reads as 0.
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @SerializedName("status")
  @Override
  public int status() {
    return status;
  }

  @SerializedName("message")
  @Override
  public String message() {
    return message;
  }

  @SerializedName("data")
  @Override
  public DeviceReports data() {
    return data;
  }

  @Override
  public String toString() {
    return "LeaderboardData{"
        + "status=" + status + ", "
        + "message=" + message + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LeaderboardData) {
      LeaderboardData that = (LeaderboardData) o;
      // status is compared by value and message and data by equals, so the comparison walks down
      // into every device and step report.
      return (this.status == that.status())
          && (this.message.equals(that.message()))
          && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= status;
    h$ *= 1000003;
    h$ ^= message.hashCode();
    h$ *= 1000003;
    h$ ^= data.hashCode();
    return h$;
  }

}
