/*
 * Mutable profile bean with a getter and setter for each field except photo, school and update,
 * which can only be set. Unset strings and the birth date are null, and unset numbers are 0.
 */
package com.ralsato.model;

import java.util.Date;

/**
 * The child's profile kept for a device. Gender 1 is male, 2 female; height in cm, weight in kg.
 */
public class ChildProfile {

    private String firstName;
    private String lastName;
    /**
     * The default 0 matches neither 1 nor 2.
     */
    private int gender;
    /**
     * Set-only, because the class has no getter for the photo.
     */
    private String photo;
    /**
     * Stored and returned as the same Date object, so changing that object elsewhere also changes
     * the profile.
     */
    private Date birthDate;
    private String relationship;
    private String calledByChild;
    private String hair;
    private String eye;
    private String language;
    private String school;
    /**
     * Floats keep fractions such as 120.5 cm, and the value is 0 until set.
     */
    private float height;
    private float weight;
    /**
     * Set-only flag that no method of the class reads back.
     */
    private boolean update;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getCalledByChild() {
        return calledByChild;
    }

    public void setCalledByChild(String calledByChild) {
        this.calledByChild = calledByChild;
    }

    public String getHair() {
        return hair;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public String getEye() {
        return eye;
    }

    public void setEye(String eye) {
        this.eye = eye;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
