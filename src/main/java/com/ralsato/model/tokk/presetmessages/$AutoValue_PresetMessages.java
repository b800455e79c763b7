/*
 * Holds the immutable list, message and status of a PresetMessages response and gives value
 * equality, hashing and toString over all three. The constructor rejects a null list or message,
 * so every instance, including one read by AutoValue_PresetMessages.GsonTypeAdapter, has both set.
 */
package com.ralsato.model.tokk.presetmessages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_PresetMessages extends PresetMessages {

  private final List<PresetMessage> messages;
  private final String message;
  private final int status;

  $AutoValue_PresetMessages(
      List<PresetMessage> messages,
      String message,
      int status) {
    if (messages == null) {
      throw new NullPointerException("Null messages");
    }
    // The list is stored as given, without a copy, so later changes the caller makes to it show
    // through messages().
    this.messages = messages;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    this.status = status;
  }

  @SerializedName(value = "data")
  @Override
  public List<PresetMessage> messages() {
    return messages;
  }

  @SerializedName(value = "message")
  @Override
  public String message() {
    return message;
  }

  @SerializedName(value = "status")
  @Override
  public int status() {
    return status;
  }

  @Override
  public String toString() {
    return "PresetMessages{"
         + "messages=" + messages
         + ", message=" + message
         + ", status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PresetMessages) {
      PresetMessages that = (PresetMessages) o;
      // Lists are compared with List.equals, so order and element equality both count;
      // PresetMessage elements compare by id and message.
      return (this.messages.equals(that.messages()))
           && (this.message.equals(that.message()))
           && (this.status == that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-xor scheme as PresetMessage, folding in the list hash, the
    // message hash and the status in that order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= messages.hashCode();
    h$ *= 1000003;
    h$ ^= message.hashCode();
    h$ *= 1000003;
    h$ ^= status;
    return h$;
  }

}
