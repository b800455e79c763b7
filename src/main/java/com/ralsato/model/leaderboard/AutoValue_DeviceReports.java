/*
 * Concrete DeviceReports carrying the Gson adapter that DeviceReports.typeAdapter returns. The
 * JSON shape is a single object with a devices array, and each element is handled by Gson's
 * adapter for DeviceReport.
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

final class AutoValue_DeviceReports extends $AutoValue_DeviceReports {

  AutoValue_DeviceReports(
      List<DeviceReport> deviceReports) {
    super(deviceReports);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeviceReports> {
    private final TypeAdapter<List<DeviceReport>> deviceReportsAdapter;

    public GsonTypeAdapter(Gson gson) {
      // Gson is asked for a List<DeviceReport> adapter through a parameterized TypeToken; the
      // unchecked cast narrows the wildcard adapter that getAdapter returns.
      this.deviceReportsAdapter = (TypeAdapter<List<DeviceReport>>) gson.getAdapter(TypeToken.getParameterized(List.class, DeviceReport.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceReports object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("devices");
      deviceReportsAdapter.write(jsonWriter, object.deviceReports());
      jsonWriter.endObject();
    }

    @Override
    public DeviceReports read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object reads as null, not as an empty wrapper.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<DeviceReport> deviceReports = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null devices value is skipped, leaving the list null so the constructor throws; an
        // empty array instead gives an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "devices": {
            deviceReports = deviceReportsAdapter.read(jsonReader);
            break;
          }
          default: {
            // Every key other than devices is skipped together with its whole value.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DeviceReports(
          deviceReports);
    }
  }

}
