/*
 * Top of the leaderboard response, holding a status code, a message and the DeviceReports payload,
 * read through the adapter returned by typeAdapter.
 */
package com.ralsato.model.leaderboard;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
abstract public class LeaderboardData {

    public static TypeAdapter<LeaderboardData> typeAdapter(Gson gson) {
        return new AutoValue_LeaderboardData.GsonTypeAdapter(gson);
    }

    @SerializedName("status")
    abstract public int status();

    @SerializedName("message")
    abstract public String message();

    @SerializedName("data")
    abstract public DeviceReports data();
}
