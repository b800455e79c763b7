/*
 * Contact record holding names, phone, email, relationship, an optional photo reference, three
 * flags and an integer list under devices. It is built through the nested Builder or read from
 * JSON by the adapter that typeAdapter returns. The AutoValue subclass supplies equals, hashCode
 * and Parcelable writing from the abstract accessors only, so the public image field takes no part
 * in them.
 */
package com.ralsato.model.contact;

import android.graphics.Bitmap;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class Contact implements Parcelable {

    // Loaded image, kept outside the value properties
    public Bitmap image;

    /**
     * The three with methods are abstract like the accessors, so the AutoValue subclass provides
     * them; each hands back a Contact, since the value properties have no setters.
     */
    public abstract Contact withRelationship(String relationship);

    public abstract Contact withDevices(List<Integer> devices);

    public abstract Contact withGuestAndEmergency(boolean guest, boolean emergency);

    @SerializedName("id")
    public abstract int id();

    @SerializedName("firstName")
    public abstract String firstName();

    @SerializedName("lastName")
    public abstract String lastName();

    @SerializedName("phone")
    public abstract String phone();

    @SerializedName("relationship")
    public abstract String relationship();

    @SerializedName("email")
    public abstract String email();

    @SerializedName("photo")
    @Nullable
    public abstract String photo();

    @SerializedName("primary")
    public abstract boolean primary();

    @SerializedName("guest")
    public abstract boolean guest();

    @SerializedName("emergency")
    public abstract boolean emergency();

    @SerializedName("devices")
    public abstract List<Integer> devices();


    public static TypeAdapter<Contact> typeAdapter(Gson gson) {
        return new AutoValue_Contact.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new AutoValue_Contact.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder id(int value);

        public abstract Builder firstName(String value);

        public abstract Builder lastName(String value);

        public abstract Builder phone(String value);

        public abstract Builder relationship(String value);

        public abstract Builder email(String value);

        public abstract Builder photo(String value);

        public abstract Builder primary(boolean value);

        public abstract Builder guest(boolean value);

        public abstract Builder emergency(boolean value);

        public abstract Builder devices(List<Integer> value);

        public abstract Contact build();
    }
}
