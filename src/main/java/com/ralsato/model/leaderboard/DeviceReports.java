/*
 * Wrapper for the list of device reports that sits under the data key of LeaderboardData, read
 * from the JSON key devices.
 */
package com.ralsato.model.leaderboard;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class DeviceReports {

    public static TypeAdapter<DeviceReports> typeAdapter(Gson gson) {
        return new AutoValue_DeviceReports.GsonTypeAdapter(gson);
    }

    @SerializedName("devices")
    public abstract List<DeviceReport> deviceReports();
}
