/*
 * Adds Gson conversion for PresetMessage: its GsonTypeAdapter writes an object with id and message
 * keys and reads one back into an AutoValue_PresetMessage. The adapter takes its Integer and
 * String sub-adapters from the Gson instance it is given, so any adapters registered there for
 * those types are used.
 */
package com.ralsato.model.tokk.presetmessages;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("ALL")
abstract class $AutoValue_PresetMessage extends $$AutoValue_PresetMessage {

  $AutoValue_PresetMessage(
      final int id,
      final String message) {
    super(id, message);
  }

  static public final class GsonTypeAdapter extends TypeAdapter<PresetMessage> {
    private final TypeAdapter<Integer> idAdapter;
    private final TypeAdapter<String> messageAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Integer.class);
      this.messageAdapter = gson.getAdapter(String.class);
    }

    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, PresetMessage object) throws IOException {
      // A null PresetMessage is written as JSON null, and read turns a JSON null back into null.
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      idAdapter.write(out, object.id());
      out.name("message");
      messageAdapter.write(out, object.message());
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    public PresetMessage read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // id defaults to 0 if the key is missing. message has no default, so input without a
      // non-null message reaches the constructor as null and throws NullPointerException.
      int id = 0;
      String message = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A key with a null value is consumed and ignored, leaving that field at its default.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = idAdapter.read(in);
            break;
          }
          case "message": {
            message = messageAdapter.read(in);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields in the JSON do not break parsing.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_PresetMessage(
          id,
          message);
    }
  }
}
