/*
 * Declares a preset-message response that holds the message list under data, a message and a
 * status. It has factories for a filled or placeholder instance and a Gson adapter.
 */
package com.ralsato.model.tokk.presetmessages;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public abstract class PresetMessages {

    public static TypeAdapter<PresetMessages> typeAdapter(Gson gson) {
        return new AutoValue_PresetMessages.GsonTypeAdapter(gson);
    }

    public static PresetMessages empty() {
        // Placeholder with no messages and status -1. A parsed response has status -1 only if the
        // JSON sends it, because a missing status reads as 0.
        return PresetMessages.create(Collections.emptyList(), "", -1);
    }

    /**
     * All arguments go straight to the constructor, which throws NullPointerException for a null
     * list or message.
     */
    public static PresetMessages create(final List<PresetMessage> messages,
                                        final String message, final int status) {
        return new AutoValue_PresetMessages(messages, message, status);
    }

    @SerializedName("data")
    public abstract List<PresetMessage> messages();

    @SerializedName("message")
    public abstract String message();

    @SerializedName("status")
    public abstract int status();
}
