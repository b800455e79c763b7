/*
 * Holds the immutable id and message of a PresetMessage and gives it value equality, hashing, a
 * readable toString and a builder. Instances are made through AutoValue_PresetMessage, either by
 * the builder's build or by the Gson and Parcel readers of its subclasses. Each path ends in this
 * constructor, which rejects a null message.
 */
package com.ralsato.model.tokk.presetmessages;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_PresetMessage extends PresetMessage {

  private final int id;
  private final String message;

  $$AutoValue_PresetMessage(
      int id,
      String message) {
    this.id = id;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
  }

  @SerializedName(value = "id")
  @Override
  public int id() {
    return id;
  }

  @SerializedName(value = "message")
  @Override
  public String message() {
    return message;
  }

  @Override
  public String toString() {
    return "PresetMessage{"
         + "id=" + id
         + ", message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PresetMessage is compared through its accessors, not only instances of this class, so an
    // equal id and message mean equal objects.
    if (o instanceof PresetMessage) {
      PresetMessage that = (PresetMessage) o;
      return (this.id == that.id())
           && (this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field by multiplying by 1000003 and then xoring. For id 5 the first step gives
    // 1000003 ^ 5 = 1000006 before the message hash is folded in, and int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= message.hashCode();
    return h$;
  }

  static final class Builder extends PresetMessage.Builder {
    /**
     * Boxed Integer, so an id that was never set can be told apart from an id of 0.
     */
    private Integer id;
    private String message;
    @Override
    public PresetMessage.Builder id(int id) {
      this.id = id;
      return this;
    }
    @Override
    public PresetMessage.Builder message(String message) {
      if (message == null) {
        throw new NullPointerException("Null message");
      }
      this.message = message;
      return this;
    }
    @Override
    public PresetMessage build() {
      // Collects the name of each unset property, so a builder with neither set fails with
      // "Missing required properties: id message".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (message == null) {
        missing += " message";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PresetMessage(
          this.id,
          this.message);
    }
  }

}
