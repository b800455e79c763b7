/*
 * Final StepCountReport that adds Parcelable support, writing id and count as ints and both dates
 * as Serializable objects.
 */
package com.ralsato.model.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class AutoValue_StepCountReport extends $AutoValue_StepCountReport {

  public static final Parcelable.Creator<AutoValue_StepCountReport> CREATOR = new Parcelable.Creator<AutoValue_StepCountReport>() {

    @Override
    public AutoValue_StepCountReport createFromParcel(Parcel parcel) {
      // Arguments are read in the same order writeToParcel writes them, id, count, startTime,
      // endTime; reordering either side would swap values across fields.
      return new AutoValue_StepCountReport(
          parcel.readInt(),
          parcel.readInt(),
          (Date) parcel.readSerializable(),
          (Date) parcel.readSerializable());
    }

    @Override
    public AutoValue_StepCountReport[] newArray(int size) {
      return new AutoValue_StepCountReport[size];
    }

  };

  AutoValue_StepCountReport(
      int id,
      int count,
      Date startTime,
      Date endTime) {
    super(id, count, startTime, endTime);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id());
    dest.writeInt(this.count());
    dest.writeSerializable(this.startTime());
    dest.writeSerializable(this.endTime());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the contents flag is 0.
    return 0;
  }

}
