/*
 * The concrete PresetMessages, plus a Gson adapter that writes data, message and status keys and
 * reads a response object back into an instance. The list adapter is obtained for
 * List<PresetMessage> from the given Gson, which resolves each element through whatever adapter
 * that Gson has for PresetMessage, such as PresetMessage.typeAdapter if it is registered.
 */
package com.ralsato.model.tokk.presetmessages;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("ALL")
final class AutoValue_PresetMessages extends $AutoValue_PresetMessages {

  AutoValue_PresetMessages(
      List<PresetMessage> messages,
      String message,
      int status) {
    super(messages, message, status);
  }

  static public final class GsonTypeAdapter extends TypeAdapter<PresetMessages> {
    private final TypeAdapter<List<PresetMessage>> messagesAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<Integer> statusAdapter;

    public GsonTypeAdapter(Gson gson) {
      // The cast is needed because getParameterized returns a TypeToken of unknown type.
      this.messagesAdapter = (TypeAdapter<List<PresetMessage>>) gson.getAdapter(TypeToken.getParameterized(List.class, PresetMessage.class));
      this.messageAdapter = gson.getAdapter(String.class);
      this.statusAdapter = gson.getAdapter(Integer.class);
    }

    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, PresetMessages object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("data");
      messagesAdapter.write(out, object.messages());
      out.name("message");
      messageAdapter.write(out, object.message());
      out.name("status");
      statusAdapter.write(out, object.status());
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    public PresetMessages read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      List<PresetMessage> messages = null;
      String message = null;
      // status defaults to 0 when absent. data and message have no default, so a response that
      // lacks either, or gives it as null, throws NullPointerException in the constructor.
      int status = 0;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null value is consumed and treated as if the key were absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            messages = messagesAdapter.read(in);
            break;
          }
          case "message": {
            message = messageAdapter.read(in);
            break;
          }
          case "status": {
            status = statusAdapter.read(in);
            break;
          }
          default: {
            // Other keys are skipped, so extra response fields are tolerated.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_PresetMessages(
          messages,
          message,
          status);
    }
  }
}
