/*
 * Models one tracked device as a Gson-mapped data object whose equality and hash depend only on
 * its id. Collections and lookups therefore treat two Device objects with the same id as one
 * device, whatever their position, battery or other state. The nested DeviceType enum pairs a
 * numeric id with a display name and an optional locale array. Most fields have plain getters and
 * setters. isOtaReady derives its answer from otaStatus, and toString builds a log line from the
 * fields.
 */
package com.ralsato.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Device extends Identifiable implements Serializable {

    /**
     * The enum constants carry their own ids, which skip values (1 to 5, then 8), so code that
     * maps an id to a constant must match on id rather than ordinal. This nested enum is distinct
     * from the top-level com.ralsato.model.DeviceType class; inside Device the simple name refers
     * to this enum.
     */
    public enum DeviceType {
         FILIP(1, "FiLIP", null),
         K1(2, "K1", new Locale[] {Locale.ENGLISH, Locale.GERMAN, new Locale("es", "ES"), new Locale("es", "AR"), Locale.CHINESE}),
         JOON(3, "Joon", null),
         JOON3(4, "Joon3", null),
         JOON4(5, "Joon2.3", null),
         COOLPAD(8, "Coolpad", null);


        public final int    id;
        public final String name;
        /**
         * Only K1 supplies locales and every other constant has null here, so readers must check
         * for null before iterating.
         */
        public final Locale[] locales;

        DeviceType(int id, String name, Locale[] locales) {
            this.id  = id;
            this.name = name;
            this.locales = locales;
        }
    }

	private boolean guest;
	private String firstName;
	private String lastName;
	private int type;
	private int profileType;
	private boolean initialized;
	private double longitude;
	private double latitude;
	private double radius;
	private Date gpsDate;
	private int sourceType;
	private int batteryLevel;
	private boolean emergencyMode;
	private boolean turboModeEnabled;
	private Date birthDate;
	private String gsmNumber;
	private String activationCode;
	/**
	 * Starts at -2 rather than 0, so a device built without data reports -2 until setOffset or
	 * deserialization changes it.
	 */
	private int offset = -2;
	/**
	 * Defaults to true. Like radius and sourceType, it has a getter but no setter in this class,
	 * so it changes only through reflective field binding such as Gson's.
	 */
	private boolean isValid = true;
	private String photo;
	private boolean enabled;
	private boolean editable;
	/**
	 * SerializedName maps these uppercase JSON keys onto lowercase Java fields.
	 */
	@SerializedName("IMEI") private String imei;
	@SerializedName("MAC")  private String mac;
	@SerializedName("ST")   private String st;
	@SerializedName("ICCID") private String iccid;
	/**
	 * Bound from JSON but not read by isOtaReady, which decides from otaStatus.
	 */
	@SerializedName("OTAReady")  private boolean otaReady;
	@SerializedName("OTAStatus") private Integer otaStatus;
	private String firmwareVersion;


	public boolean isGuest() {
		return guest;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public int getProfileType() {
		return profileType;
	}

	public void setProfileType(int profileType) {
		this.profileType = profileType;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public Date getGpsDate() {
		return gpsDate;
	}

	public void setGpsDate(Date gpsDate) {
		this.gpsDate = gpsDate;
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public boolean isEmergencyMode() {
		return emergencyMode;
	}

	public void setEmergencyMode(boolean emergencyMode) {
		this.emergencyMode = emergencyMode;
	}

	public boolean isTurboModeEnabled() {
		return turboModeEnabled;
	}

	public void setTurboModeEnabled(boolean turboModeEnabled) {
		this.turboModeEnabled = turboModeEnabled;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getGsmNumber() {
		return gsmNumber;
	}

	public void setGsmNumber(String gsmNumber) {
		this.gsmNumber = gsmNumber;
	}

	public String getActivationCode() {
		return activationCode;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}


	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public double getRadius() {
		return radius;
	}

	public int getSourceType() {
		return sourceType;
	}

	public boolean isOtaReady() {
		// True only for a non-null status from 1 to 5 inclusive: null, 0 and 6 give false, while 3
		// gives true.
		return otaStatus != null && otaStatus >= 1 && otaStatus <= 5;
	}

	public boolean isValid() {
		return isValid;
	}

	public Integer getOtaStatus() {
		return otaStatus;
	}

	public void setOtaStatus(Integer otaStatus) {
		this.otaStatus = otaStatus;
	}

	public int compareGpsDate(Device otherDevice) {
		// Delegates to Date.compareTo, giving a negative result when this device's GPS date is
		// earlier, zero when equal and positive when later; both dates must be non-null.
		return this.getGpsDate().compareTo(otherDevice.getGpsDate());
	}

    /**
     * Compares ids alone through EqualsBuilder, so two devices with the same id are equal even
     * when every other field differs. Null and non-Device arguments give false, and two null ids
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Device)) {
            return false;
        }
        final Device other = (Device) o;
        final EqualsBuilder eqBuilder = new EqualsBuilder();
        eqBuilder.append(getId(), other.getId());
        return eqBuilder.isEquals();
    }

    /**
     * Hashes the id alone, as equals compares the id alone.
     */
    @Override
    public int hashCode() {

        int result;

        // 17 and 37 are the odd seed and multiplier that HashCodeBuilder requires; changing them
        // changes every hash value but not which devices are equal.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.append(id);

        result = hashCodeBuilder.hashCode();

        return result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        // A null gpsDate prints as an empty string instead of calling toString on null.
        String gpsDateStr = (gpsDate!=null) ? gpsDate.toString() : "";
        return "{"+
            "Id:"+id+
            ",Type:"+type+
            ",FirstName:"+firstName+
            ",LastName:"+lastName+
            ",Initialized:"+initialized+
            ",Longitude:"+longitude+
            ",Latitude:"+latitude+
            ",Radius:"+radius+
            ",SourceType:"+sourceType+
            ",IsValid:"+isValid+
            ",GpsDate:"+gpsDateStr+
            ",OTAReady:"+isOtaReady()+
            ",OTAStatus:"+otaStatus+
            ",BatteryLevel:"+batteryLevel+
            ",EmergencyMode:"+emergencyMode+
            ",Guest:"+isGuest()+
            ",GsmNumber:"+gsmNumber+
            ",FirmwareVersion"+firmwareVersion+
            ",IMEI"+imei+
        "}";
    }
}
