/*
 * Declares a preset message with an integer id and text. It is created through builder() and
 * converted either with typeAdapter(gson) for Gson or as a Parcelable.
 */
package com.ralsato.model.tokk.presetmessages;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class PresetMessage implements Parcelable {

    public static TypeAdapter<PresetMessage> typeAdapter(Gson gson) {
        return new $AutoValue_PresetMessage.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new $$AutoValue_PresetMessage.Builder();
    }

    @SerializedName("id")
    public abstract int id();

    @SerializedName("message")
    public abstract String message();

    public abstract static class Builder {
        /**
         * Both id and message must be set before build, or build throws IllegalStateException;
         * message rejects null at once.
         */
        public abstract Builder id(int id);

        public abstract Builder message(String message);

        public abstract PresetMessage build();
    }

}
