/*
 * Adds Gson reading and writing for StepCountReport between the field-holding base class and the
 * Parcelable subclass. write emits the four keys in a fixed order, and read accepts them in any
 * order and returns an AutoValue_StepCountReport.
 */
package com.ralsato.model.leaderboard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

abstract class $AutoValue_StepCountReport extends $$AutoValue_StepCountReport {

  $AutoValue_StepCountReport(
      int id,
      int count,
      Date startTime,
      Date endTime) {
    super(id, count, startTime, endTime);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<StepCountReport> {
    private final TypeAdapter<Integer> idAdapter;
    private final TypeAdapter<Integer> countAdapter;
    private final TypeAdapter<Date> startTimeAdapter;
    private final TypeAdapter<Date> endTimeAdapter;

    /**
     * Dates go through whatever Date adapter this Gson instance has, so the accepted date format
     * depends on how that Gson was configured.
     */
    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Integer.class);
      this.countAdapter = gson.getAdapter(Integer.class);
      this.startTimeAdapter = gson.getAdapter(Date.class);
      this.endTimeAdapter = gson.getAdapter(Date.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, StepCountReport object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The id property is written under reportId, the same key read accepts.
      jsonWriter.name("reportId");
      idAdapter.write(jsonWriter, object.id());
      jsonWriter.name("count");
      countAdapter.write(jsonWriter, object.count());
      jsonWriter.name("startTime");
      startTimeAdapter.write(jsonWriter, object.startTime());
      jsonWriter.name("endTime");
      endTimeAdapter.write(jsonWriter, object.endTime());
      jsonWriter.endObject();
    }

    @Override
    public StepCountReport read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object reads as a null report rather than an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int id = 0;
      int count = 0;
      Date startTime = null;
      Date endTime = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so a null count stays 0 and a null date stays
        // null, which then fails in the constructor.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A key repeated within one object overwrites the earlier value, so the last occurrence
        // wins.
        switch (_name) {
          case "reportId": {
            id = idAdapter.read(jsonReader);
            break;
          }
          case "count": {
            count = countAdapter.read(jsonReader);
            break;
          }
          case "startTime": {
            startTime = startTimeAdapter.read(jsonReader);
            break;
          }
          case "endTime": {
            endTime = endTimeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, nested objects and arrays included, so extra fields
            // in the JSON do no harm.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StepCountReport(
          id,
          count,
          startTime,
          endTime);
    }
  }

}
