/*
 * Groups device event payloads under a class that cannot be instantiated. Most nested classes are
 * plain carriers that pair a device with data such as settings, a child profile, a status card, an
 * image, a history or languages. The failure variants extend ServiceFailureEvent and carry an
 * error list. UpdateProfile reuses ContactEvent.Base, so it logs the message of a non-SUCCESS
 * response just as the contact events do.
 */
package com.ralsato.service.event;

import android.graphics.Bitmap;

import com.ralsato.api.FilipErrorList;
import com.ralsato.model.Call;
import com.ralsato.model.ChildProfile;
import com.ralsato.model.Device;
import com.ralsato.model.DeviceSettings;
import com.ralsato.model.Language;
import com.ralsato.model.LocationHistory;
import com.ralsato.model.OtherDeviceSettings;
import com.ralsato.model.SafeZone;
import com.ralsato.model.StatusCard;
import com.ralsato.model.common.BaseResponse;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DeviceEvent {
	// CHECKSTYLE:OFF

	private DeviceEvent() {
	}

    /**
     * Unlike its final siblings, this class can be subclassed; it adds nothing beyond the response
     * held by ContactEvent.Base.
     */
    public static class UpdateProfile extends ContactEvent.Base {

        public UpdateProfile(final BaseResponse response) {
            super(response);
        }

    }

	/**
	 * Carries the device concerned by a reset.
	 */
	public static final class Reset {

		public Device theDevice;

		public Reset(final Device theDevice) {
			this.theDevice = theDevice;
		}

	}

	public static final class UpdateFailed extends ServiceFailureEvent {

		public UpdateFailed(FilipErrorList theErrors) {
			super(theErrors);
		}

	}

	/**
	 * Failure counterpart of GetStatusCard, carrying the error list instead of a status card.
	 */
	public static final class GetStatusCardFailed extends ServiceFailureEvent {

		public GetStatusCardFailed(FilipErrorList theErrors) {
			super(theErrors);
		}

	}

	public static final class GetStatusCard {

		public StatusCard theStatusCard;

		public GetStatusCard(final StatusCard theStatusCard) {
			this.theStatusCard = theStatusCard;
		}
	}

	public static final class GetFailed extends ServiceFailureEvent {

		public GetFailed(final FilipErrorList theErrors) {
			super(theErrors);
		}
	}

	/**
	 * Holds a device collection and its safe zones; both constructors start the safe zones empty.
	 */
	public static final class All {

		public Collection<Device>	 theDevices;
		public Collection<SafeZone> theSafeZones;

		public All(final Collection<Device> theDevices) {
			this.theDevices   = theDevices;
			// Collections.emptySet() is shared and immutable, so adding to theSafeZones throws;
			// assign a new collection to the field instead.
			this.theSafeZones = Collections.emptySet();
		}

		/**
		 * Wraps one device in an immutable singleton collection, so theDevices holds exactly one
		 * element and cannot be added to.
		 */
		public All(final Device theDevice) {
			this(Collections.singleton(theDevice));
		}
	}

	public static final class Get {

		public Device theDevice;

		public Get(final Device theDevice) {
			this.theDevice = theDevice;
		}
	}

	public static final class Update {

		public Device theDevice;

		public Update(final Device theDevice) {
			this.theDevice = theDevice;
		}
	}

	/**
	 * Device image result keyed by the numeric device id rather than by a Device object.
	 */
	public static final class GetImage {

		public int	  theDeviceId;
		public Bitmap theImage;

		public GetImage(final int theDeviceId,
						final Bitmap theImage) {
			this.theDeviceId = theDeviceId;
			this.theImage    = theImage;
		}
	}

	public static final class GetChildProfile {

		public Device	     theDevice;
		public ChildProfile theChildProfile;

		public GetChildProfile(final Device	    theDevice,
							   final ChildProfile theChildProfile) {
			this.theDevice       = theDevice;
			this.theChildProfile = theChildProfile;
		}
	}

	public static final class GetLocationHistory {

		public List<LocationHistory> theLocationHistoryCollection;

		public GetLocationHistory(final List<LocationHistory> theLocationHistoryCollection) {
			this.theLocationHistoryCollection = theLocationHistoryCollection;
		}
	}

	/**
	 * Stores the caller's list by reference without copying, so later changes to that list show
	 * through this field.
	 */
	public static final class GetCallHistory {

		public List<Call> theCallList;

		public GetCallHistory(final List<Call> theCallList) {
			this.theCallList = theCallList;
		}
	}

	/**
	 * Holds the same device and child profile pair as GetChildProfile, but under a separate type.
	 */
	public static final class UpdateChildProfile {

		public Device	    theDevice;
		public ChildProfile theChildProfile;

		public UpdateChildProfile(final Device	      theDevice,
								  final ChildProfile theChildProfile) {
			this.theDevice       = theDevice;
			this.theChildProfile  = theChildProfile;
		}
	}

	public static final class GetSettings {

		public Device	      theDevice;
		public DeviceSettings theSettings;

		public GetSettings(final Device		    theDevice,
						   final DeviceSettings theSettings) {
			this.theDevice   = theDevice;
			this.theSettings  = theSettings;
		}
	}

	/**
	 * Holds the same device and settings pair as GetSettings, but under a separate type.
	 */
	public static final class SettingsUpdated {

		public Device		 theDevice;
		public DeviceSettings theSettings;

		public SettingsUpdated(final Device			theDevice,
							   final DeviceSettings theSettings) {
			this.theDevice    = theDevice;
			this.theSettings   = theSettings;
		}
	}

	public static final class GetOtherSettings {

		public Device		      theDevice;
		public OtherDeviceSettings theOtherSettings;

		public GetOtherSettings(final Device		       theDevice,
								final OtherDeviceSettings theOtherSettings) {
			this.theDevice   		= theDevice;
			this.theOtherSettings   = theOtherSettings;
		}
	}

	/**
	 * Holds the same device and other-settings pair as GetOtherSettings, but under a separate
	 * type.
	 */
	public static final class OtherSettingsUpdated {

		public Device		      theDevice;
		public OtherDeviceSettings theOtherSettings;

		public OtherSettingsUpdated(final Device				theDevice,
									final OtherDeviceSettings theOtherSettings) {
			this.theDevice    	   = theDevice;
			this.theOtherSettings   = theOtherSettings;
		}
	}

	public static final class PoweredOff {

		public Device theDevice;

		public PoweredOff(final Device theDevice) {
			this.theDevice = theDevice;
		}
	}

	public static final class GetLanguages {

		public List<Language> theLanguages;

		public GetLanguages(final List<Language> theLanguages) {
			this.theLanguages = theLanguages;
		}
	}
}
