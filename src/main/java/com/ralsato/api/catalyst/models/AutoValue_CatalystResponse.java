/*
 * Holds the two reply fields immutably and pairs them with a Gson adapter that reads and writes
 * {"errorCode":..,"data":{..}}. read accepts the fields in any order. It skips unknown names and
 * null values, and builds the value only once the object has ended.
 */
package com.ralsato.api.catalyst.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

@SuppressWarnings("ALL")
final class AutoValue_CatalystResponse extends CatalystResponse {

  private final int errorCode;
  private final Map<String, Object> data;

  AutoValue_CatalystResponse(
      int errorCode,
      Map<String, Object> data) {
    this.errorCode = errorCode;
    // data may never be null, so read and CatalystResponse.empty() pass an empty map instead.
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public int errorCode() {
    return errorCode;
  }

  @Override
  public Map<String, Object> data() {
    return data;
  }

  static public final class GsonTypeAdapter extends TypeAdapter<CatalystResponse> {
    private final TypeAdapter<Integer> errorCodeAdapter;
    private final TypeAdapter<Map<String, Object>> dataAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.errorCodeAdapter = gson.getAdapter(Integer.class);
      // The anonymous TypeToken keeps the Map<String, Object> type argument, which a plain class
      // literal would lose.
      this.dataAdapter = gson.getAdapter(new TypeToken<Map<String, Object>>() {});
    }

    public void write(JsonWriter out, CatalystResponse object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("errorCode");
      errorCodeAdapter.write(out, object.errorCode());
      out.name("data");
      dataAdapter.write(out, object.data());
      out.endObject();
    }

    public CatalystResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // A reply with no usable errorCode keeps 0, which is not the success code 1.
      int errorCode = 0;
      Map<String, Object> data = Collections.emptyMap();
      while (in.hasNext()) {
        String _name = in.nextName();
        // Null values are consumed so the reader moves on, and the defaults stay in place.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "errorCode": {
            errorCode = errorCodeAdapter.read(in);
            break;
          }
          case "data": {
            data = dataAdapter.read(in);
            break;
          }
          default: {
            // Skips the whole value of an unknown name, including nested objects and arrays.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      // Uses an empty map when "data" is absent or null.
      return new AutoValue_CatalystResponse(
          errorCode,
          data);
    }
  }
}
