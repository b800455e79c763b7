/*
 * Concrete LeaderboardData with the Gson adapter that LeaderboardData.typeAdapter returns. Reading
 * hands the data object to whatever adapter the Gson instance has for DeviceReports, which in turn
 * reads lists of DeviceReport and StepCountReport.
 */
package com.ralsato.model.leaderboard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LeaderboardData extends $AutoValue_LeaderboardData {

  AutoValue_LeaderboardData(
      int status,
      String message,
      DeviceReports data) {
    super(status, message, data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LeaderboardData> {
    private final TypeAdapter<Integer> statusAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<DeviceReports> dataAdapter;

    /**
     * The three adapters are looked up once, when this adapter is built, and reused for every read
     * and write.
     */
    public GsonTypeAdapter(Gson gson) {
      this.statusAdapter = gson.getAdapter(Integer.class);
      this.messageAdapter = gson.getAdapter(String.class);
      this.dataAdapter = gson.getAdapter(DeviceReports.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, LeaderboardData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Writes status, message and data in that order; all three are always present because a
      // built object cannot hold a null message or data.
      jsonWriter.beginObject();
      jsonWriter.name("status");
      statusAdapter.write(jsonWriter, object.status());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.message());
      jsonWriter.name("data");
      dataAdapter.write(jsonWriter, object.data());
      jsonWriter.endObject();
    }

    @Override
    public LeaderboardData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int status = 0;
      String message = null;
      DeviceReports data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped: a null status reads as 0, while a null message or data stays
        // null and makes the constructor throw NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Example: {"status":200,"message":"ok","data":{"devices":[]},"extra":1} gives status 200,
        // message ok and an empty device list, with extra skipped.
        switch (_name) {
          case "status": {
            status = statusAdapter.read(jsonReader);
            break;
          }
          case "message": {
            message = messageAdapter.read(jsonReader);
            break;
          }
          case "data": {
            data = dataAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LeaderboardData(
          status,
          message,
          data);
    }
  }

}
