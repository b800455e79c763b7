/*
 * Concrete payload type together with its Gson adapter. The adapter writes maxLimit and the
 * contacts array as one JSON object and reads them back in any order. Each contact element goes
 * through the adapter Gson returns for Contact.
 */
package com.ralsato.model.contact;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_Data extends $AutoValue_Data {

  AutoValue_Data(
      int maxLimit, List<Contact> contacts) {
    super(maxLimit, contacts);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Data> {
    private final TypeAdapter<Integer> maxLimitAdapter;
    private final TypeAdapter<List<Contact>> contactsAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.maxLimitAdapter = gson.getAdapter(Integer.class);
      // The TypeToken keeps the Contact element type past erasure, so elements are read as
      // contacts rather than generic maps.
      this.contactsAdapter = gson.getAdapter(new TypeToken<List<Contact>>() {});
    }
    @Override
    public void write(JsonWriter jsonWriter, Data object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("maxLimit");
      maxLimitAdapter.write(jsonWriter, object.maxLimit());
      jsonWriter.name("contacts");
      contactsAdapter.write(jsonWriter, object.contacts());
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings({"unchecked", "MismatchedQueryAndUpdateOfCollection"})
    public Data read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int defaultMaxLimit = 0;
      List<Contact> defaultContacts = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null values are skipped like absent names, so "maxLimit": null leaves 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "maxLimit": {
            defaultMaxLimit = maxLimitAdapter.read(jsonReader);
            break;
          }
          case "contacts": {
            defaultContacts = contactsAdapter.read(jsonReader);
            break;
          }
          default: {
            // skipValue consumes the whole value, nested arrays and objects included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing contacts array leaves null and the constructor throws "Null contacts"; an empty
      // array is accepted.
      return new AutoValue_Data(defaultMaxLimit, defaultContacts);
    }
  }

}
