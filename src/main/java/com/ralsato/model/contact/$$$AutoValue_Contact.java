/*
 * Immutable contact value: the constructor rejects null for every reference property except photo,
 * accessors carry the JSON field names, and equals, hashCode and toString cover all eleven
 * properties. A nested builder collects properties one at a time, keeping booleans and the id
 * boxed so it can tell unset from false or zero. Its build checks that everything but photo was
 * set before calling the concrete subclass constructor. The builder, the with-methods, JSON
 * reading and parcel reading all end in this constructor, so its null checks hold for each of
 * them.
 */
package com.ralsato.model.contact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$$AutoValue_Contact extends Contact {

  private final String firstName;
  private final String lastName;
  private final String phone;
  private final List<Integer> devices;
  private final boolean emergency;
  private final boolean guest;
  private final int id;
  private final String relationship;
  private final String email;
  private final boolean primary;
  private final String photo;

  /**
   * Checks run in parameter order, so with several nulls the exception names the first: null
   * lastName and null email report "Null lastName". The devices list is stored as passed, so later
   * changes to it by the caller show through devices().
   */
  $$$AutoValue_Contact(
      String firstName,
      String lastName,
      String phone,
      List<Integer> devices,
      boolean emergency,
      boolean guest,
      int id,
      String relationship,
      String email,
      boolean primary,
      String photo) {
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    if (devices == null) {
      throw new NullPointerException("Null devices");
    }
    this.devices = devices;
    this.emergency = emergency;
    this.guest = guest;
    this.id = id;
    if (relationship == null) {
      throw new NullPointerException("Null relationship");
    }
    this.relationship = relationship;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    this.primary = primary;
    // photo is the one optional property and may stay null.
    this.photo = photo;
  }

  @Override
  @SerializedName("firstName")
  public String firstName() {
    return firstName;
  }
  @Override
  @SerializedName("lastName")
  public String lastName() {
    return lastName;
  }
  @Override
  @SerializedName("phone")
  public String phone() {
    return phone;
  }
  @Override
  @SerializedName("devices")
  public List<Integer> devices() {
    return devices;
  }
  @Override
  @SerializedName("emergency")
  public boolean emergency() {
    return emergency;
  }
  @Override
  @SerializedName("guest")
  public boolean guest() {
    return guest;
  }
  @Override
  @SerializedName("id")
  public int id() {
    return id;
  }
  @Override
  @SerializedName("relationship")
  public String relationship() {
    return relationship;
  }
  @Override
  @SerializedName("email")
  public String email() {
    return email;
  }
  @Override
  @SerializedName("primary")
  public boolean primary() {
    return primary;
  }
  @Override
  @SerializedName("photo")
  public String photo() {
    return photo;
  }

  @Override
  public String toString() {
    return "Contact{"
        + "firstName=" + firstName() + ", "
        + "lastName=" + lastName() + ", "
        + "phone=" + phone() + ", "
        + "devices=" + devices() + ", "
        + "emergency=" + emergency() + ", "
        + "guest=" + guest() + ", "
        + "id=" + id() + ", "
        + "relationship=" + relationship() + ", "
        + "email=" + email() + ", "
        + "primary=" + primary() + ", "
        + "photo=" + photo()
        + "}";
  }

  /**
   * Accepts any Contact and reads the other side through its accessors, so instances of different
   * Contact subclasses compare by value; photo needs the null-aware test because it alone may be
   * null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Contact) {
      Contact that = (Contact) o;
      return (this.firstName.equals(that.firstName()))
           && (this.lastName.equals(that.lastName()))
           && (this.phone.equals(that.phone()))
           && (this.devices.equals(that.devices()))
           && (this.emergency == that.emergency())
           && (this.guest == that.guest())
           && (this.id == that.id())
           && (this.relationship.equals(that.relationship()))
           && (this.email.equals(that.email()))
           && (this.primary == that.primary())
           && ((this.photo == null) ? (that.photo() == null) : this.photo.equals(that.photo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is folded in by multiplying by 1000003 and XOR-ing its hash, with int overflow
    // wrapping silently. Booleans contribute 1231 or 1237, the values Boolean.hashCode uses, and a
    // null photo contributes 0, so contacts equal under equals get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.firstName.hashCode();
    h *= 1000003;
    h ^= this.lastName.hashCode();
    h *= 1000003;
    h ^= this.phone.hashCode();
    h *= 1000003;
    h ^= this.devices.hashCode();
    h *= 1000003;
    h ^= this.emergency ? 1231 : 1237;
    h *= 1000003;
    h ^= this.guest ? 1231 : 1237;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.relationship.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.primary ? 1231 : 1237;
    h *= 1000003;
    h ^= (photo == null) ? 0 : this.photo.hashCode();
    return h;
  }

  /**
   * Setters return the same builder for chaining and reject null for required strings and the list
   * immediately, so the error surfaces at the setter rather than at build.
   */
  static final class Builder extends Contact.Builder {
    private String firstName;
    private String lastName;
    private String phone;
    private List<Integer> devices;
    /**
     * Boxed so that null means never set; a primitive would default to false or 0 and hide a
     * missing value.
     */
    private Boolean emergency;
    private Boolean guest;
    private Integer id;
    private String relationship;
    private String email;
    private Boolean primary;
    private String photo;
    Builder() {
    }
    @Override
    public Contact.Builder firstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    @Override
    public Contact.Builder lastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }
    @Override
    public Contact.Builder phone(String phone) {
      if (phone == null) {
        throw new NullPointerException("Null phone");
      }
      this.phone = phone;
      return this;
    }
    @Override
    public Contact.Builder devices(List<Integer> devices) {
      if (devices == null) {
        throw new NullPointerException("Null devices");
      }
      this.devices = devices;
      return this;
    }
    @Override
    public Contact.Builder emergency(boolean emergency) {
      this.emergency = emergency;
      return this;
    }
    @Override
    public Contact.Builder guest(boolean guest) {
      this.guest = guest;
      return this;
    }
    @Override
    public Contact.Builder id(int id) {
      this.id = id;
      return this;
    }
    @Override
    public Contact.Builder relationship(String relationship) {
      if (relationship == null) {
        throw new NullPointerException("Null relationship");
      }
      this.relationship = relationship;
      return this;
    }
    @Override
    public Contact.Builder email(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public Contact.Builder primary(boolean primary) {
      this.primary = primary;
      return this;
    }
    @Override
    public Contact.Builder photo(String photo) {
      // Unlike the other string setters, this one accepts null.
      this.photo = photo;
      return this;
    }
    @Override
    public Contact build() {
      // Collects the name of each unset required property, space-separated; leaving phone and id
      // unset throws "Missing required properties: phone id". photo is not checked.
      String missing = "";
      if (this.firstName == null) {
        missing += " firstName";
      }
      if (this.lastName == null) {
        missing += " lastName";
      }
      if (this.phone == null) {
        missing += " phone";
      }
      if (this.devices == null) {
        missing += " devices";
      }
      if (this.emergency == null) {
        missing += " emergency";
      }
      if (this.guest == null) {
        missing += " guest";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.relationship == null) {
        missing += " relationship";
      }
      if (this.email == null) {
        missing += " email";
      }
      if (this.primary == null) {
        missing += " primary";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean and Integer fields are known non-null here, so unboxing them into the
      // constructor cannot fail.
      return new AutoValue_Contact(
          this.firstName,
          this.lastName,
          this.phone,
          this.devices,
          this.emergency,
          this.guest,
          this.id,
          this.relationship,
          this.email,
          this.primary,
          this.photo);
    }
  }

}
