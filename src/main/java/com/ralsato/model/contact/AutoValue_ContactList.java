/*
 * Concrete list response type together with its Gson adapter. The adapter writes data, message and
 * status as one JSON object and reads them back in any order, handing the data object to whatever
 * adapter Gson returns for Data. A missing or JSON-null data or message makes the constructor
 * throw, while a missing status becomes 0.
 */
package com.ralsato.model.contact;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ContactList extends $AutoValue_ContactList {

  AutoValue_ContactList(
      Data data, String message, int status) {
    super(data, message, status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ContactList> {
    private final TypeAdapter<Data> dataAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<Integer> statusAdapter;
    public GsonTypeAdapter(Gson gson) {
      // Delegate adapters are looked up once here and reused for every read and write.
      this.dataAdapter = gson.getAdapter(Data.class);
      this.messageAdapter = gson.getAdapter(String.class);
      this.statusAdapter = gson.getAdapter(Integer.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, ContactList object) throws IOException {
      // A null response is written as JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      dataAdapter.write(jsonWriter, object.data());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.message());
      jsonWriter.name("status");
      statusAdapter.write(jsonWriter, object.status());
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings({"unchecked", "MismatchedQueryAndUpdateOfCollection"})
    public ContactList read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Data defaultData = null;
      String defaultMessage = null;
      int defaultStatus = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed and ignored, leaving the starting value; "status": null thus
        // gives 0 rather than an error.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            defaultData = dataAdapter.read(jsonReader);
            break;
          }
          case "message": {
            defaultMessage = messageAdapter.read(jsonReader);
            break;
          }
          case "status": {
            // Unboxing the Integer is fine because nulls were filtered out above.
            defaultStatus = statusAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown names are skipped together with any nested value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A null defaultData or defaultMessage throws NullPointerException here.
      return new AutoValue_ContactList(defaultData, defaultMessage, defaultStatus);
    }
  }

}
