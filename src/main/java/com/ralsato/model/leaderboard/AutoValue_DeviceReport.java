/*
 * Concrete DeviceReport built by its nested Gson adapter, which DeviceReport.typeAdapter returns;
 * the adapter maps deviceId to the JSON key id and stepCountReports to InfomarkStepcounters.
 */
package com.ralsato.model.leaderboard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_DeviceReport extends $AutoValue_DeviceReport {

  AutoValue_DeviceReport(
      int deviceId,
      int type,
      List<StepCountReport> stepCountReports) {
    super(deviceId, type, stepCountReports);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeviceReport> {
    private final TypeAdapter<Integer> deviceIdAdapter;
    /**
     * Despite its name, this holds the Integer adapter for the type property and is unrelated to
     * DeviceReport.typeAdapter.
     */
    private final TypeAdapter<Integer> typeAdapter;
    private final TypeAdapter<List<StepCountReport>> stepCountReportsAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.deviceIdAdapter = gson.getAdapter(Integer.class);
      this.typeAdapter = gson.getAdapter(Integer.class);
      // The parameterized TypeToken asks Gson for a List<StepCountReport> adapter, so each element
      // goes through the StepCountReport adapter Gson resolves; the cast is needed because
      // getAdapter returns TypeAdapter<?> for a TypeToken<?>.
      this.stepCountReportsAdapter = (TypeAdapter<List<StepCountReport>>) gson.getAdapter(TypeToken.getParameterized(List.class, StepCountReport.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceReport object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      deviceIdAdapter.write(jsonWriter, object.deviceId());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.type());
      jsonWriter.name("InfomarkStepcounters");
      stepCountReportsAdapter.write(jsonWriter, object.stepCountReports());
      jsonWriter.endObject();
    }

    @Override
    public DeviceReport read(JsonReader jsonReader) throws IOException {
      // A JSON null reads as a null DeviceReport, which inside a list leaves a null element.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int deviceId = 0;
      int type = 0;
      List<StepCountReport> stepCountReports = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped, so an absent or null type leaves 0, and a null report list
        // reaches the constructor and throws NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            deviceId = deviceIdAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "InfomarkStepcounters": {
            stepCountReports = stepCountReportsAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Example: {"id":7,"type":1,"InfomarkStepcounters":[]} yields deviceId 7, type 1 and an
      // empty report list.
      return new AutoValue_DeviceReport(
          deviceId,
          type,
          stepCountReports);
    }
  }

}
