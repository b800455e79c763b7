/*
 * Adds copy methods that return a new contact equal to this one except for the given properties;
 * the receiver is left unchanged because all its properties are final.
 */
package com.ralsato.model.contact;

import java.util.List;

abstract class $$AutoValue_Contact extends $$$AutoValue_Contact {

  $$AutoValue_Contact(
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
    super(
        firstName,
        lastName,
        phone,
        devices,
        emergency,
        guest,
        id,
        relationship,
        email,
        primary,
        photo);
  }

  @Override
  public final Contact withDevices(List<Integer> devices) {
    // The new list goes through the constructor, so passing null throws NullPointerException just
    // as it would on creation.
    return new AutoValue_Contact(
        this.firstName(),
        this.lastName(),
        this.phone(),
        devices,
        this.emergency(),
        this.guest(),
        this.id(),
        this.relationship(),
        this.email(),
        this.primary(),
        this.photo());
  }

  @Override
  public final Contact withGuestAndEmergency(boolean guest, boolean emergency) {
    // Parameters arrive in guest, emergency order but the constructor takes emergency before
    // guest, so the arguments are swapped here to land in the right fields.
    return new AutoValue_Contact(
        this.firstName(),
        this.lastName(),
        this.phone(),
        this.devices(),
        emergency,
        guest,
        this.id(),
        this.relationship(),
        this.email(),
        this.primary(),
        this.photo());
  }

  @Override
  public final Contact withRelationship(String relationship) {
    return new AutoValue_Contact(
        this.firstName(),
        this.lastName(),
        this.phone(),
        this.devices(),
        this.emergency(),
        this.guest(),
        this.id(),
        relationship,
        this.email(),
        this.primary(),
        this.photo());
  }

}
