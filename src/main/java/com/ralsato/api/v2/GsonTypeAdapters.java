package com.ralsato.api.v2;

import android.util.Pair;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.ralsato.api.geocode.Address;
import com.ralsato.api.geocode.DeviceHomeSafeZone;
import com.ralsato.model.Alarm;
import com.ralsato.model.Device;
import com.ralsato.model.SafeZone;
import com.ralsato.model.Todo;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GsonTypeAdapters {

    /**
     * The Z is a quoted literal rather than a zone pattern, so the parser sets the UTC time zone
     * separately.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Anonymous TypeToken subclasses keep the generic arguments that erasure would drop, so Gson
     * knows the element type of each list, collection or pair.
     */
    public static final Type LIST_DEVICE_TYPE_TOKEN = new TypeToken<List<Device>>() {}.getType();
    static final Type COLLECTION_DEVICE_TYPE_TOKEN = new TypeToken<Collection<Device>>() {}.getType();
    static final Type COLLECTION_SAFE_ZONE_TYPE_TOKEN = new TypeToken<Collection<SafeZone>>() {}.getType();
    public static final Type PAIR_DEVICES_AND_SAFE_ZONE_TYPE_TOKEN = new TypeToken<Pair<Collection<Device>, Collection<SafeZone>>>() {}.getType();

    /**
     * Writes a home safe zone with its address fields raised to the top level: the nested Address
     * object is removed, and Address1, City, State, ZipCode and CountryId are added beside the
     * other fields. A fresh Gson is used instead of the context because the context would route
     * the same type back into this serializer. The value's address must be non-null, since its
     * getters are read directly.
     */
    public static class DeviceHomeSafeZoneSerializer implements JsonSerializer<DeviceHomeSafeZone> {
        @Override
        public JsonElement serialize(DeviceHomeSafeZone value, Type type, JsonSerializationContext jsonSerializationContext) {
            // Serialize with a separate Gson instance
            JsonObject object = (JsonObject) new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create()
                    .toJsonTree(value);

            // Drop the nested address object
            object.remove("Address");

            // Flatten the address into top-level fields
            Address address = value.getAddress();
            JsonPrimitive countryId = new JsonPrimitive(address.getCountryId());
            JsonPrimitive address1 = new JsonPrimitive(address.getAddress1());
            JsonPrimitive city = new JsonPrimitive(address.getCity());
            JsonPrimitive state = new JsonPrimitive(address.getState());
            JsonPrimitive zipCode = new JsonPrimitive(address.getZipCode());

            object.add("Address1", address1);
            object.add("City", city);
            object.add("State", state);
            object.add("ZipCode", zipCode);
            object.add("CountryId", countryId);

            return object;
        }
    }

    /**
     * Adds nothing beyond the separate Gson's naming policy, so a field named title would come out
     * as Title.
     */
    public static class TodoSerializer implements JsonSerializer<Todo> {
        @Override
        public JsonElement serialize(Todo todo, Type type, JsonSerializationContext jsonSerializationContext) {
            // Serialize with a separate Gson instance
            return (JsonObject) new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create()
                    .toJsonTree(todo);
        }

    }

    /**
     * Replaces the device objects in the Devices array with their ids alone, so devices with ids 4
     * and 9 are sent as Devices: [4, 9]. The alarm's device list must be non-null because it is
     * iterated directly.
     */
    public static class AlarmSerializer implements JsonSerializer<Alarm> {
        @Override
        public JsonElement serialize(Alarm alarm, Type type, JsonSerializationContext jsonSerializationContext) {
            // Serialize with a separate Gson instance
            JsonObject object = (JsonObject) new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create()
                    .toJsonTree(alarm);

            // Serialize only the device id
            object.remove("Devices");

            List<Device> devices = alarm.getDevices();
            JsonArray devicesIds = new JsonArray();
            for (Device device : devices) {
                devicesIds.add(new JsonPrimitive(device.getId()));
            }

            object.add("Devices", devicesIds);

            return object;
        }
    }

    /**
     * Reshapes the zone the same way as AlarmSerializer, but collects the ids into an int array
     * that the same Gson converts.
     */
    public static class SafeZoneSerializer implements JsonSerializer<SafeZone> {
        @Override
        public JsonElement serialize(SafeZone value, Type type, JsonSerializationContext jsonSerializationContext) {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create();

            JsonObject object = (JsonObject) gson.toJsonTree(value);

            // Serialize only the device id
            object.remove("Devices");

            // Builds the id array in list order; an empty device list yields an empty array, which
            // Gson writes as an empty JSON array.
            int[] ids = new int[value.getDevices().size()];

            for (int i = 0; i < value.getDevices().size(); i++) {
                ids[i] = value.getDevices().get(i).getId();
            }

            object.add("Devices", gson.toJsonTree(ids));

            return object;
        }
    }

    /**
     * Reads a reply object and returns only its Devices array as a list; if the key is absent,
     * Gson's fromJson on a null element returns null.
     */
    public static class DevicesDeserializer implements JsonDeserializer<List<Device>> {

        @Override
        public List<Device> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create();
            JsonObject object = jsonElement.getAsJsonObject();
            return gson.fromJson(object.getAsJsonArray("Devices"), LIST_DEVICE_TYPE_TOKEN);
        }
    }

    public static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // Creates a new formatter on every call because SimpleDateFormat keeps mutable state
            // and is not thread-safe; Locale.US keeps parsing independent of the device locale.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String orig = jsonElement.getAsString();
            try {
                return format.parse(orig);
            } catch (ParseException e) {
                return null;
            }
        }
    }

    /**
     * Splits one reply object into its Devices and SafeZones arrays and returns them as the pair's
     * first and second items; a missing array leaves null in that slot.
     */
    public static class DeviceWithSafeZonesDeserializer implements JsonDeserializer<Pair<Collection<Device>, Collection<SafeZone>>> {

        @Override
        public Pair<Collection<Device>, Collection<SafeZone>> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create();

            JsonObject object = jsonElement.getAsJsonObject();

            Collection<Device> devices = gson.fromJson(object.getAsJsonArray("Devices"), GsonTypeAdapters.COLLECTION_DEVICE_TYPE_TOKEN);

            Collection<SafeZone> safeZones = gson.fromJson(object.getAsJsonArray("SafeZones"), GsonTypeAdapters.COLLECTION_SAFE_ZONE_TYPE_TOKEN);

            return new Pair<>(devices, safeZones);
        }
    }

    public static class DateToTimestampSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
            // Converts milliseconds since the epoch to whole seconds and drops the remainder, so
            // 90,999 ms becomes 90.
            return new JsonPrimitive((int) (date.getTime() / 1000));
        }
    }
}
