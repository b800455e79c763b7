/*
 * One step count over a time span: an id read from the key reportId, a count, and required start
 * and end times. It is Parcelable, with the parcel layout written by AutoValue_StepCountReport.
 */
package com.ralsato.model.leaderboard;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@AutoValue
public abstract class StepCountReport implements Parcelable {

    public static TypeAdapter<StepCountReport> typeAdapter(Gson gson) {
        return new AutoValue_StepCountReport.GsonTypeAdapter(gson);
    }

    @SerializedName("reportId")
    abstract public int id();

    @SerializedName("count")
    abstract public int count();

    @SerializedName("startTime")
    abstract public Date startTime();

    @SerializedName("endTime")
    abstract public Date endTime();
}
