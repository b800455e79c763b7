/*
 * Wraps callback-style UserApi requests and turns each reply into an event on the Otto bus, so
 * callers never get a return value. Successes post the matching UserEvent, often carrying the data
 * that was sent rather than a server reply. On failure, get sends the error inside UserEvent.Get,
 * the other reads and the profile and preference updates post a ServiceFailureEvent, alarm and
 * school-mode writes post a specific failed event with a FilipErrorList, and getImage only logs.
 * getAlarms and getSchoolModes split lists on isSchoolMode before posting.
 */
package com.ralsato.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.UserApi;
import com.ralsato.model.Alarm;
import com.ralsato.model.AlarmList;
import com.ralsato.model.User;
import com.ralsato.model.UserConfiguration;
import com.ralsato.model.UserPreferences;
import com.ralsato.model.UserRegistration;
import com.ralsato.service.event.ServiceFailureEvent;
import com.ralsato.service.event.UserEvent;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Service to handle the interactions with the {@link UserApi}
 */
@Singleton
public class UserService {

  private static final String TAG = UserService.class.getName();

  private Bus bus;
  private UserApi userApi;

  @Inject
  public UserService(Bus bus, UserApi userApi) {
    this.bus = bus;
    this.userApi = userApi;
  }

  /**
   * Exactly one of the event's two fields is set: the user on success, the RetrofitError on
   * failure.
   */
  public void get() {
    userApi.getUserProfile(new Callback<User>() {
      @Override
      public void success(User user, Response response) {
        bus.post(new UserEvent.Get(user, null));
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        bus.post(new UserEvent.Get(null, retrofitError));
      }
    });
  }

  /**
   * Success posts the registration that was sent, since this callback receives no body.
   */
  public void update(final UserRegistration userRegistration) {
    userApi.updateUserProfile(userRegistration, new ResponseCallback() {
      @Override
      public void success(Response response) {
        bus.post(new UserEvent.Update(userRegistration));
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        bus.post(new ServiceFailureEvent(retrofitError));
      }
    });
  }

  /**
   * The user must be non-null for its id; the body stream is decoded to a Bitmap and posted with
   * that user. A read error or request failure is only logged, so no event reaches subscribers.
   */
  public void getImage(final User user) {
    userApi.getUserImage(user.getId(), new ResponseCallback() {
      @Override
      public void success(Response response) {
        try {
          Bitmap bitmap = BitmapFactory.decodeStream(response.getBody().in());
          bus.post(new UserEvent.GetImage(user, bitmap));
        } catch (IOException e) {
          Timber.w("Error loading user image." + e.getMessage());
        }
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        Timber.w(retrofitError.toString());
      }
    });
  }

  public void getPreferences() {
    userApi.getUserPreferences(new Callback<UserPreferences>() {
      @Override
      public void success(UserPreferences userPreferences, Response response) {
        bus.post(new UserEvent.GetPreferences(userPreferences));
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        bus.post(new ServiceFailureEvent(retrofitError));
      }
    });
  }

  public void updatePreferences(final UserPreferences userPreferences) {
    userApi.updatePreferences(userPreferences, new ResponseCallback() {
      @Override
      public void success(Response response) {
        bus.post(new UserEvent.UpdatePreferences(userPreferences));
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        bus.post(new ServiceFailureEvent(retrofitError));
      }
    });
  }

  public void getUserConfiguration() {
    userApi.getUserConfiguration(new Callback<UserConfiguration>() {
      @Override
      public void success(UserConfiguration userConfiguration, Response response) {
        bus.post(new UserEvent.GetConfiguration(userConfiguration));
      }

      @Override
      public void failure(RetrofitError error) {
        bus.post(new ServiceFailureEvent(error));
      }
    });
  }

  /**
   * Keeps only alarms whose isSchoolMode is false and copies maxLimit unchanged: three alarms, one
   * a school mode, with limit 5 post two alarms with limit 5.
   */
  public void getAlarms() {
    userApi.getAlarms(new Callback<AlarmList>() {
      @Override
      public void success(AlarmList alarmList, Response response) {

        AlarmList nonSchoolAlarms = new AlarmList();
        nonSchoolAlarms.setMaxLimit(alarmList.getMaxLimit());

        List<Alarm> alarms = new ArrayList<>();

        for (Alarm alarm : alarmList.getAlarms()) {
          if (!alarm.isSchoolMode()) {
            alarms.add(alarm);
          }

        }
        nonSchoolAlarms.setAlarms(alarms);

        Timber.tag("post").e(nonSchoolAlarms.toString());

        bus.post(new UserEvent.GetAlarms(nonSchoolAlarms));
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        bus.post(new ServiceFailureEvent(retrofitError));
      }
    });

  }

  /**
   * The callback is typed Callback<Response>, so success receives the raw response twice and
   * ignores both.
   */
  public void editAlarm(Alarm alarm) {
    userApi.setAlarm(alarm.getId(), alarm, new Callback<Response>() {
      @Override
      public void success(Response response, Response response2) {
        bus.post(new UserEvent.EditAlarm());
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        // The error is parsed into a FilipErrorList and posted in EditAlarmFailed instead of a
        // ServiceFailureEvent, as in the other alarm and school-mode writes.
        FilipErrorList errors = FilipErrorList.newInstance(retrofitError);
        bus.post(new UserEvent.EditAlarmFailed(errors));
      }
    });
  }


  public void addAlarm(Alarm alarm) {
    userApi.createAlarm(alarm, new ResponseCallback() {
      @Override
      public void success(Response response) {
        bus.post(new UserEvent.CreateAlarm());
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        FilipErrorList errors = FilipErrorList.newInstance(retrofitError);
        bus.post(new UserEvent.CreateAlarmFailed(errors));
      }
    });
  }

  public void deleteAlarm(Alarm alarm) {
    userApi.deleteAlarm(alarm.getId(), new ResponseCallback() {
      @Override
      public void success(Response response) {
        bus.post(new UserEvent.DeleteAlarm());
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        FilipErrorList errors = FilipErrorList.newInstance(retrofitError);
        bus.post(new UserEvent.DeleteAlarmFailed(errors));
      }
    });
  }




  /**
   * Mirror of getAlarms against the school-mode endpoint: only entries whose isSchoolMode is true
   * are kept, with maxLimit copied, so a list with no school modes posts an empty one.
   */
  public void getSchoolModes() {
     userApi.getSchoolModes(new Callback<AlarmList>() {
      @Override
      public void success(AlarmList alarmList, Response response) {

        AlarmList schoolModes = new AlarmList();
        schoolModes.setMaxLimit(alarmList.getMaxLimit());

        List<Alarm> alarms = new ArrayList<>();

        for (Alarm alarm : alarmList.getAlarms()) {
          if(alarm.isSchoolMode()){
            alarms.add(alarm);
          }

        }
        schoolModes.setAlarms(alarms);

        Timber.tag("post").e(schoolModes.toString());

        bus.post(new UserEvent.GetSchoolModes(schoolModes));
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        bus.post(new ServiceFailureEvent(retrofitError));
      }
    });


  }

  /**
   * Same flow as editAlarm, against the school-mode endpoint with its own success and failed
   * events.
   */
  public void editSchoolMode(Alarm alarm){
     userApi.setSchoolMode(alarm.getId(), alarm, new Callback<Response>() {
      @Override
      public void success(Response response, Response response2) {
        bus.post(new UserEvent.EditSchoolMode());
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        FilipErrorList errors = FilipErrorList.newInstance(retrofitError);
        bus.post(new UserEvent.EditSchoolModeFailed(errors));
      }
    });
  }

  public void addSchoolMode(Alarm alarm){
     userApi.createSchoolMode(alarm, new ResponseCallback() {
      @Override
      public void success(Response response) {
        bus.post(new UserEvent.CreateSchoolMode());
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        FilipErrorList errors = FilipErrorList.newInstance(retrofitError);
        bus.post(new UserEvent.CreateSchoolModeFailed(errors));
      }
    });
  }

  /**
   * Only the alarm's id is sent, and success posts an event with no data, so subscribers must
   * track which entry was deleted.
   */
  public void deleteSchoolMode(Alarm alarm){
     userApi.deleteSchoolMode(alarm.getId(), new ResponseCallback() {
      @Override
      public void success(Response response) {
        bus.post(new UserEvent.DeleteSchoolMode());
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        FilipErrorList errors = FilipErrorList.newInstance(retrofitError);
        bus.post(new UserEvent.DeleteSchoolModeFailed(errors));
      }
    });
  }

}
