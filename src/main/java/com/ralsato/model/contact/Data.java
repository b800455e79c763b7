/*
 * Contact payload holding a limit value and the list of contacts, read from the JSON keys maxLimit
 * and contacts.
 */
package com.ralsato.model.contact;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class Data {

    public static TypeAdapter<Data> typeAdapter(Gson gson) {
        return new AutoValue_Data.GsonTypeAdapter(gson);
    }

    /**
     * Pairs the fixed value 9 with Collections.emptyList(), which is immutable, so adding to its
     * contacts throws UnsupportedOperationException.
     */
    public static Data empty() {
        return AutoValue_Data.create(9, Collections.<Contact>emptyList());
    }

    public static Data create(int maxLimit, List<Contact> contacts){
        return new AutoValue_Data(maxLimit, contacts);
    }

    @SerializedName("maxLimit")
    public abstract int maxLimit();

    @SerializedName("contacts")
    public abstract List<Contact> contacts();
}
