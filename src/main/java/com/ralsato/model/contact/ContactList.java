/*
 * Response wrapper pairing a Data payload with a message and a status code, read from JSON under
 * the keys data, message and status.
 */
package com.ralsato.model.contact;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class ContactList {

    public static TypeAdapter<ContactList> typeAdapter(Gson gson) {
        return new AutoValue_ContactList.GsonTypeAdapter(gson);
    }

    /**
     * Combines Data.empty() with an empty message and status -1, going through
     * AutoValue_ContactList.create rather than the create below.
     */
    public static ContactList empty() {
        return AutoValue_ContactList.create(Data.empty(), "", -1);
    }

    public static ContactList create(Data data, String message, int status) {
        return new AutoValue_ContactList(data, message, status);
    }

    @SerializedName("data")
    public abstract Data data();

    @SerializedName("message")
    public abstract String message();

    @SerializedName("status")
    public abstract int status();
}
