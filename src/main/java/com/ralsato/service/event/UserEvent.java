/*
 * User event payloads. Base records the RetrofitError from a request and logs its message when one
 * is present, so Get carries the user alongside any error. The other success events carry fetched
 * or updated user data, preferences, an image, alarms, configuration or school modes. The empty
 * alarm and school mode classes carry nothing, and their failure counterparts carry an error list
 * through ServiceFailureEvent.
 */
package com.ralsato.service.event;

import android.graphics.Bitmap;

import com.ralsato.api.FilipErrorList;
import com.ralsato.model.AlarmList;
import com.ralsato.model.User;
import com.ralsato.model.UserConfiguration;
import com.ralsato.model.UserPreferences;
import com.ralsato.model.UserRegistration;

import retrofit.RetrofitError;

import timber.log.Timber;

public class UserEvent {
	// CHECKSTYLE:OFF

	public static class Base {

		public RetrofitError error;

		public Base(final RetrofitError error) {

			this.error = error;

			// A null error is allowed here and skips logging.
			if (error != null) {

				Timber.e(error.getMessage());

			}
		}
	}

	public static final class Get extends Base {

		public User user;

		/**
		 * The error comes second in the argument list but is passed to Base first, so it is logged
		 * before user is assigned.
		 */
		public Get(final User         user,
				   final RetrofitError e) {
			super(e);
			this.user = user;
		}
	}

	/**
	 * Carries a UserRegistration rather than a User, unlike Get.
	 */
	public static final class Update {

		public UserRegistration theUserRegistration;

		public Update(final UserRegistration theUserRegistration) {
			this.theUserRegistration = theUserRegistration;
		}
	}

	public static final class GetPreferences {

		public UserPreferences thePreferences;

		public GetPreferences(final UserPreferences thePreferences) {
			this.thePreferences = thePreferences;
		}
	}

	/**
	 * Holds the same field as GetPreferences, but under a separate type.
	 */
	public static final class UpdatePreferences {

		public UserPreferences thePreferences;

		public UpdatePreferences(final UserPreferences thePreferences) {
			this.thePreferences = thePreferences;
		}
	}

	/**
	 * Pairs the image with the whole User object rather than with an id, unlike the contact and
	 * device image events.
	 */
	public static final class GetImage {

		public User	  theUser;
		public Bitmap theImage;

		public GetImage(final User	 theUser,
						final Bitmap theImage) {
			this.theUser  = theUser;
			this.theImage = theImage;
		}
	}

	public static final class GetAlarms {

		public AlarmList theAlarmList;

		public GetAlarms(final AlarmList theAlarmList) {
			this.theAlarmList = theAlarmList;
		}
	}

	/**
	 * Empty marker whose type alone carries meaning; EditAlarmFailed is the matching failure type.
	 */
	public static final class EditAlarm {

		// Nothing
	}

	public static final class EditAlarmFailed extends ServiceFailureEvent {

		public EditAlarmFailed(FilipErrorList theErrors) {
			super(theErrors);
		}
	}

	public static final class CreateAlarm {

		// Nothing
	}

	public static final class CreateAlarmFailed extends ServiceFailureEvent {

		public CreateAlarmFailed(FilipErrorList theErrors) {
			super(theErrors);
		}
	}

	public static final class DeleteAlarm {

		//nothing
	}

	public static final class DeleteAlarmFailed extends ServiceFailureEvent {

		public DeleteAlarmFailed(FilipErrorList theErrors) {
			super(theErrors);
		}
	}

	public static final class GetConfiguration {

		public UserConfiguration theUserConfiguration;

		public GetConfiguration(final UserConfiguration theUserConfiguration) {
			this.theUserConfiguration = theUserConfiguration;
		}
	}

	public static final class GetSchoolModes {

		/**
		 * School modes reuse the AlarmList type that the alarm events use.
		 */
		public AlarmList theSchoolModeList;

		public GetSchoolModes(final AlarmList theSchoolModeList) {
			this.theSchoolModeList = theSchoolModeList;
		}
	}

	/**
	 * Empty marker like the alarm markers; EditSchoolModeFailed is its failure type.
	 */
	public static final class EditSchoolMode {

		//nothing
	}

	public static final class EditSchoolModeFailed extends ServiceFailureEvent {

		public EditSchoolModeFailed(FilipErrorList theErrors) {
			super(theErrors);
		}

	}

	public static final class CreateSchoolMode {

		//nothing
	}

	public static final class CreateSchoolModeFailed extends ServiceFailureEvent {

		public CreateSchoolModeFailed(FilipErrorList theErrors) {
			super(theErrors);
		}
	}

	public static final class DeleteSchoolMode {

		//nothing
	}

	public static final class DeleteSchoolModeFailed extends ServiceFailureEvent {

		public DeleteSchoolModeFailed(FilipErrorList theErrors) {
			super(theErrors);
		}
	}
}
