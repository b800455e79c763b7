/*
 * Immutable list response wrapper holding a data payload, a message and a status code. Null data
 * or a null message is rejected at construction, and equals, hashCode and toString work by value.
 */
package com.ralsato.model.contact;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ContactList extends ContactList {

  private final Data data;
  private final String message;
  private final int status;

  $AutoValue_ContactList(
      Data data, String message, int status) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    this.status = status;
  }

  @Override
  @SerializedName("data")
  public Data data() {
    return data;
  }

  @Override
  @SerializedName("message")
  public String message() {
    return message;
  }

  @Override
  @SerializedName("status")
  public int status() {
    return status;
  }

  @Override
  public String toString() {
    return "ContactList{"
        + "data=" + data + ", "
        + "message=" + message + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContactList) {
      // Compares with any ContactList through its accessors, so two instances with equal data,
      // message and status are equal whatever their concrete class.
      ContactList that = (ContactList) o;
      return (this.data.equals(that.data()))
           && (this.message.equals(that.message()))
           && (this.status == that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as the other value types: multiply by 1000003, then XOR in each property's hash,
    // with status entering as its own int.
    int h = 1;
    h *= 1000003;
    h ^= this.data.hashCode();
    h *= 1000003;
    h ^= this.message.hashCode();
    h *= 1000003;
    h ^= this.status;
    return h;
  }

}
