/*
 * A Gson type adapter factory that maps each supported model class to the adapter that class
 * provides through its static typeAdapter(Gson) method. Gson calls create for every type it needs,
 * and the raw type is tested against each class in turn. The first match supplies the adapter,
 * built with the requesting Gson so that nested fields use the same configuration.
 */
package com.ralsato.api.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralsato.api.catalyst.models.CatalystResponse;
import com.ralsato.model.contact.Contact;
import com.ralsato.model.contact.ContactList;
import com.ralsato.model.contact.Data;
import com.ralsato.model.leaderboard.DeviceReport;
import com.ralsato.model.leaderboard.DeviceReports;
import com.ralsato.model.leaderboard.LeaderboardData;
import com.ralsato.model.leaderboard.StepCountReport;
import com.ralsato.model.tokk.presetmessages.PresetMessage;
import com.ralsato.model.tokk.presetmessages.PresetMessages;

public final class AutoValueGson_AutoValueGsonFactory extends AutoValueGsonFactory {
  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = (Class<? super T>) type.getRawType();
    // isAssignableFrom also matches subclasses, so a concrete subtype of CatalystResponse gets the
    // same adapter. Because the tests run top to bottom, an earlier class would shadow a later
    // class that extends it.
    if (CatalystResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CatalystResponse.typeAdapter(gson);
    }
    if (Contact.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Contact.typeAdapter(gson);
    }
    if (ContactList.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactList.typeAdapter(gson);
    }
    if (Data.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Data.typeAdapter(gson);
    }
    if (DeviceReport.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceReport.typeAdapter(gson);
    }
    if (DeviceReports.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceReports.typeAdapter(gson);
    }
    if (LeaderboardData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LeaderboardData.typeAdapter(gson);
    }
    if (StepCountReport.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StepCountReport.typeAdapter(gson);
    }
    if (PresetMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PresetMessage.typeAdapter(gson);
    }
    if (PresetMessages.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PresetMessages.typeAdapter(gson);
    }
    // Returning null tells Gson that this factory does not handle the type, so Gson moves on to
    // its other factories.
    return null;
  }
}
