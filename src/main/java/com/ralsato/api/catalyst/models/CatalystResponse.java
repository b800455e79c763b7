package com.ralsato.api.catalyst.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;

/**
 * Catalyst reply: {"errorCode":1,"data":{...}}. errorCode 1 is success.
 */
@AutoValue
public abstract class CatalystResponse {

    public static TypeAdapter<CatalystResponse> typeAdapter(Gson gson) {
        return new AutoValue_CatalystResponse.GsonTypeAdapter(gson);
    }

    /**
     * Stands in for the body of a failed call: errorCode 0 and no data.
     */
    public static CatalystResponse empty() {
        return new AutoValue_CatalystResponse(0, Collections.emptyMap());
    }

    @SerializedName("errorCode")
    public abstract int errorCode();

    @SerializedName("data")
    public abstract Map<String, Object> data();
}
