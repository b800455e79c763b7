/*
 * Per-device entry with an id, an integer type and the device's step count reports, read from JSON
 * under id, type and InfomarkStepcounters.
 */
package com.ralsato.model.leaderboard;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
abstract public class DeviceReport {

    /**
     * Returns a new adapter on each call.
     */
    public static TypeAdapter<DeviceReport> typeAdapter(Gson gson) {
        return new AutoValue_DeviceReport.GsonTypeAdapter(gson);
    }

    @SerializedName("id")
    abstract public int deviceId();

    @SerializedName("type")
    abstract public int type();

    @SerializedName("InfomarkStepcounters")
    abstract public List<StepCountReport> stepCountReports();
}
