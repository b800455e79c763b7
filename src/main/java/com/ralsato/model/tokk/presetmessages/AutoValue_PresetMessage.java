/*
 * The concrete PresetMessage, adding Android Parcel support. writeToParcel writes the id and then
 * the message, and CREATOR reads them back in that same order, so the two must be changed
 * together.
 */
package com.ralsato.model.tokk.presetmessages;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("ALL")
final class AutoValue_PresetMessage extends $AutoValue_PresetMessage {

  public static final Parcelable.Creator<AutoValue_PresetMessage> CREATOR = new Creator<AutoValue_PresetMessage>() {
    @Override
    public AutoValue_PresetMessage createFromParcel(final Parcel source) {
      return new AutoValue_PresetMessage(source.readInt(), source.readString());
    }

    @Override
    public AutoValue_PresetMessage[] newArray(final int size) {
      return new AutoValue_PresetMessage[size];
    }
  };

  AutoValue_PresetMessage(
      int id,
      String message) {
    super(id, message);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id());
    dest.writeString(this.message());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

}
