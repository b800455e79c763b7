/*
 * Reads and writes contacts as JSON objects through Gson. The adapter fetches one delegate adapter
 * per property from the Gson instance once, at construction. write emits every property under its
 * JSON name. read walks the object's names in any order, filling local values before building the
 * contact in a single constructor call, so a JSON object lacking any required property fails on
 * read.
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

abstract class $AutoValue_Contact extends $$AutoValue_Contact {

  $AutoValue_Contact(
      String firstName,
      String lastName,
      String phone,
      List<Integer> devices,
      boolean emergency,
      boolean guest,
      int id,
      String relationship,
      String email,
      boolean primary,
      String photo) {
    // Only forwards to the parent chain, where the null checks live.
    super(
        firstName,
        lastName,
        phone,
        devices,
        emergency,
        guest,
        id,
        relationship,
        email,
        primary,
        photo);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Contact> {
    private final TypeAdapter<String> firstNameAdapter;
    private final TypeAdapter<String> lastNameAdapter;
    private final TypeAdapter<String> phoneAdapter;
    private final TypeAdapter<List<Integer>> devicesAdapter;
    private final TypeAdapter<Boolean> emergencyAdapter;
    private final TypeAdapter<Boolean> guestAdapter;
    private final TypeAdapter<Integer> idAdapter;
    private final TypeAdapter<String> relationshipAdapter;
    private final TypeAdapter<String> emailAdapter;
    private final TypeAdapter<Boolean> primaryAdapter;
    private final TypeAdapter<String> photoAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.firstNameAdapter = gson.getAdapter(String.class);
      this.lastNameAdapter = gson.getAdapter(String.class);
      this.phoneAdapter = gson.getAdapter(String.class);
      // A TypeToken subclass keeps the Integer element type, which a plain class literal would
      // lose to erasure.
      this.devicesAdapter = gson.getAdapter(new TypeToken<List<Integer>>() {});
      this.emergencyAdapter = gson.getAdapter(Boolean.class);
      this.guestAdapter = gson.getAdapter(Boolean.class);
      this.idAdapter = gson.getAdapter(Integer.class);
      this.relationshipAdapter = gson.getAdapter(String.class);
      this.emailAdapter = gson.getAdapter(String.class);
      this.primaryAdapter = gson.getAdapter(Boolean.class);
      this.photoAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, Contact object) throws IOException {
      // A null contact is written as JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("firstName");
      firstNameAdapter.write(jsonWriter, object.firstName());
      jsonWriter.name("lastName");
      lastNameAdapter.write(jsonWriter, object.lastName());
      jsonWriter.name("phone");
      phoneAdapter.write(jsonWriter, object.phone());
      jsonWriter.name("devices");
      devicesAdapter.write(jsonWriter, object.devices());
      jsonWriter.name("emergency");
      emergencyAdapter.write(jsonWriter, object.emergency());
      jsonWriter.name("guest");
      guestAdapter.write(jsonWriter, object.guest());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.id());
      jsonWriter.name("relationship");
      relationshipAdapter.write(jsonWriter, object.relationship());
      jsonWriter.name("email");
      emailAdapter.write(jsonWriter, object.email());
      jsonWriter.name("primary");
      primaryAdapter.write(jsonWriter, object.primary());
      jsonWriter.name("photo");
      photoAdapter.write(jsonWriter, object.photo());
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings({"unchecked", "MismatchedQueryAndUpdateOfCollection"})
    public Contact read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and yields a null contact.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starting values are null for references and false or 0 for primitives, and they are kept
      // when a name is absent.
      String defaultFirstName = null;
      String defaultLastName = null;
      String defaultPhone = null;
      List<Integer> defaultDevices = null;
      boolean defaultEmergency = false;
      boolean defaultGuest = false;
      int defaultId = 0;
      String defaultRelationship = null;
      String defaultEmail = null;
      boolean defaultPrimary = false;
      String defaultPhoto = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A property explicitly set to JSON null is consumed and skipped, so it behaves exactly
        // like an absent one: "photo": null leaves photo null, while "firstName": null makes
        // construction fail.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "firstName": {
            defaultFirstName = firstNameAdapter.read(jsonReader);
            break;
          }
          case "lastName": {
            defaultLastName = lastNameAdapter.read(jsonReader);
            break;
          }
          case "phone": {
            defaultPhone = phoneAdapter.read(jsonReader);
            break;
          }
          case "devices": {
            defaultDevices = devicesAdapter.read(jsonReader);
            break;
          }
          case "emergency": {
            // Unboxing the Boolean is fine because JSON nulls were filtered out above.
            defaultEmergency = emergencyAdapter.read(jsonReader);
            break;
          }
          case "guest": {
            defaultGuest = guestAdapter.read(jsonReader);
            break;
          }
          case "id": {
            defaultId = idAdapter.read(jsonReader);
            break;
          }
          case "relationship": {
            defaultRelationship = relationshipAdapter.read(jsonReader);
            break;
          }
          case "email": {
            defaultEmail = emailAdapter.read(jsonReader);
            break;
          }
          case "primary": {
            defaultPrimary = primaryAdapter.read(jsonReader);
            break;
          }
          case "photo": {
            defaultPhoto = photoAdapter.read(jsonReader);
            break;
          }
          default: {
            // Names not listed are skipped together with their whole value, so extra fields in the
            // input are tolerated.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any required string or the devices list still null here throws NullPointerException, for
      // example "Null email" when email was absent.
      return new AutoValue_Contact(
          defaultFirstName,
          defaultLastName,
          defaultPhone,
          defaultDevices,
          defaultEmergency,
          defaultGuest,
          defaultId,
          defaultRelationship,
          defaultEmail,
          defaultPrimary,
          defaultPhoto);
    }
  }

}
