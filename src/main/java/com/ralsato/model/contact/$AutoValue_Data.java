/*
 * Immutable payload pairing an int maxLimit with a non-null list of contacts, compared and hashed
 * by value.
 */
package com.ralsato.model.contact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_Data extends Data {

  private final int maxLimit;
  private final List<Contact> contacts;

  $AutoValue_Data(
      int maxLimit, List<Contact> contacts) {
    this.maxLimit = maxLimit;
    if (contacts == null) {
      throw new NullPointerException("Null contacts");
    }
    // The list is kept as passed, so equality and hash follow its current contents.
    this.contacts = contacts;
  }

  @Override
  @SerializedName("maxLimit")
  public int maxLimit() {
    return maxLimit;
  }

  @Override
  @SerializedName("contacts")
  public List<Contact> contacts() {
    return contacts;
  }

  @Override
  public String toString() {
    return "Data{"
        + "maxLimit=" + maxLimit + ", "
        + "contacts=" + contacts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Data) {
      Data that = (Data) o;
      return (this.maxLimit == that.maxLimit())
           && (this.contacts.equals(that.contacts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With maxLimit 5, h goes from 1 to 1000003, XOR 5 gives 1000006, and the list's hash is
    // folded in after a further multiply that wraps on overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.maxLimit;
    h *= 1000003;
    h ^= this.contacts.hashCode();
    return h;
  }

}
