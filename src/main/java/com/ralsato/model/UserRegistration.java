/*
 * Bundles a User, an Address and an integer white-label id into one registration object.
 */
package com.ralsato.model;

public class UserRegistration {

  private User user;
  private Address address;
  private int whiteLabelId;

  public UserRegistration() {

  }

  /**
   * Sets whiteLabelId to 0 explicitly, the same value the field default would give, so callers
   * without a label id get 0.
   */
  public UserRegistration(User user, Address address) {
    this.user = user;
    this.address = address;
    whiteLabelId = 0;
  }

  public UserRegistration(User user, Address address, int whiteLabelId) {
    this.user = user;
    this.address = address;
    this.whiteLabelId = whiteLabelId;
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public Address getAddress() {
    return address;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public int getWhiteLabelId () {
    return whiteLabelId;
  }

  public void setWhiteLabelId (int whiteLabelId) {
    this.whiteLabelId = whiteLabelId;
  }
}
