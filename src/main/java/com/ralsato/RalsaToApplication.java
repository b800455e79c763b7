/*
 * Sets up the process-wide application object: crash reporting, logging, the dependency graph,
 * default fonts, and app-level state that other code reads through the static getApplication and
 * the getters. onCreate runs these steps in a fixed order. It then restores a partly entered
 * registration device from default shared preferences and picks a region that decides the default
 * measurement units. setRegistrationDevice writes the same preference keys that onCreate reads,
 * using the same date pattern, so a device survives a restart. The graph built in onCreate backs
 * inject, which other objects call to receive their dependencies.
 */
package com.ralsato;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.ApiV2Module;
import com.ralsato.api.v2.RxLogger;
import com.ralsato.model.Device;
import com.ralsato.util.FlavourUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.ObjectGraph;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class RalsaToApplication extends MultiDexApplication {
    private static final String PREF_REGISTRATION_DEVICE_ID = "registrationDeviceId";
    private static final String PREF_REGISTRATION_DEVICE_FIRST_NAME = "registrationDeviceFirstName";
    private static final String PREF_REGISTRATION_DEVICE_LAST_NAME = "registrationPhotoLastName";
    private static final String PREF_REGISTRATION_DEVICE_BIRTH_DATE = "registrationDeviceBirthDate";
    private static final String PREF_REGISTRATION_DEVICE_PHOTO = "registrationDevicePhoto";
    private static final String PREF_REGISTRATION_STEP = "registrationStep";
    private static final String PREF_OPERATOR_ID = "operatorId";

    private static RalsaToApplication application;

    /**
     * Shared by onCreate and setRegistrationDevice, so stored birth dates are written and parsed
     * with one pattern.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy");

    private ObjectGraph graph;
    @Inject SessionManager sessionManager;
    @Inject AppPreferencesManager appPreferencesManager;
    @Inject
    AccountApi accountApi;
    @Inject CountriesManager countriesManager;
    private RefWatcher refWatcher;
    private Device registrationDevice;
    /**
     * Overwritten in onCreate; read only through getRegion and when choosing default units.
     */
    private String region = "EU"; // default
    private int operatorId;

    public static RalsaToApplication getApplication() {
        return application;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Throws ClassCastException unless the context's application context is this class.
        RalsaToApplication application = (RalsaToApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            Fabric.with(this, new Crashlytics());
        }

        // Returning here leaves application, graph and the injected fields unset in that process,
        // so getApplication and inject cannot be relied on there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        // Crash reporting is set up before logging because the Timber tree planted next forwards
        // every kept message to Crashlytics.log.
        initializeCrashReporting();
        initializeLogging();

        application = this;
        // The injected fields are filled only by inject(this) below, so appPreferencesManager and
        // countriesManager must not be used earlier in this method.
        graph = ObjectGraph.create(getModules().toArray());
        inject(this);

        //setDefaultFonts

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/App-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 0 is the fallback when no id was stored, and the check below treats an id of 0 or less
        // as no saved device.
        int registrationDeviceId = sharedPref.getInt(PREF_REGISTRATION_DEVICE_ID, 0);

        // The birth date falls back to a fixed non-empty string, so its emptiness test below fails
        // only if an empty string was actually stored.
        String registrationDeviceBirthDate = sharedPref.getString(PREF_REGISTRATION_DEVICE_BIRTH_DATE, "12-09-2014");
        String registrationDevicePhoto = sharedPref.getString(PREF_REGISTRATION_DEVICE_PHOTO, null);
        String registrationFirstName = sharedPref.getString(PREF_REGISTRATION_DEVICE_FIRST_NAME, null);
        String registrationLastName = sharedPref.getString(PREF_REGISTRATION_DEVICE_LAST_NAME, null);


        // A device is rebuilt only when the id is positive and the photo, both names and the birth
        // date are all non-empty; otherwise registrationDevice stays null. For example, a stored
        // id of 0 alone skips the whole block.
        if ((registrationDeviceId > 0) && ! (TextUtils.isEmpty(registrationDevicePhoto)) &&
                !TextUtils.isEmpty(registrationFirstName) & !TextUtils.isEmpty(registrationLastName)
                && !TextUtils.isEmpty(registrationDeviceBirthDate)) {
            registrationDevice = new Device();
            registrationDevice.setId(registrationDeviceId);
            registrationDevice.setPhoto(registrationDevicePhoto);
            registrationDevice.setFirstName(registrationFirstName);
            registrationDevice.setLastName(registrationLastName);
            try {
                Date date = SIMPLE_DATE_FORMAT.parse(registrationDeviceBirthDate);
                registrationDevice.setBirthDate(date);
            } catch (ParseException e) {
                // A birth date that fails to parse is only logged; the device is still kept, with
                // no birth date set.
                Timber.e(e, "Unable to parse date.");
            }
        }


        // Any one of the six flavour checks selects US; every other build uses EU.
        boolean available = FlavourUtil.isTmobile() || FlavourUtil.isTimex() || FlavourUtil.isTheora()
                        || FlavourUtil.isUkid() || FlavourUtil.isO2() || FlavourUtil.isCoolpad();
        if (available) {
            region = "US";
        } else {
            region = "EU";
        }

        // Units get a default only when app.units has never been set, so a saved unit choice keeps
        // its value across launches; setUnits maps US to imperial and anything else to metric.
        if (!appPreferencesManager.isSet("app.units")) {
            setUnits(region);
        }
        operatorId = getResources().getInteger(R.integer.operator_id);
        // Hands the injected AccountApi to the countries manager once injection is complete.
        countriesManager.setAccountApi(accountApi);
    }

    private void strictMode() {
        // Enable thread policy.
        StrictMode.setThreadPolicy(
            new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());

        StrictMode.setVmPolicy(
        new StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects()
            .detectLeakedClosableObjects()
            .penaltyLog()
            .penaltyDeath()
            .build());
    }


    private void initializeLogging() {
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Messages containing the Unicode replacement character U+FFFD are dropped; all
                // others go to RxLogger and to the Crashlytics log.
                if (!message.contains("\uFFFD")) {
                    RxLogger.write(priority, tag, message);
                    Crashlytics.log(priority, tag, message);
                }
            }
        });
    }

    /**
     * Adds BuildType and Skin keys to every report.
     */
    private void initializeCrashReporting(){
        // Set up Crashlytics with reporting enabled only for non-debuggable builds
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(debuggable).build();

        Fabric.with(this, new Crashlytics.Builder().core(core).build());

        // BuildType is derived from the same debuggable flag that disables the core.
        Crashlytics.setString("BuildType", debuggable ? "debug" : "release");
        Crashlytics.setString("Skin", "ukid");
    }

    private void setUnits(String region) {
        if (region.equals("US")) {
            appPreferencesManager.setToImperial();
        } else {
            appPreferencesManager.setToMetric();
        }
    }

    /**
     * Protected so a subclass can supply other modules. The same SessionManager and
     * AppPreferencesManager objects are passed to both modules.
     */
    protected List<Object> getModules() {

        SessionManager sessionManager = new SessionManager(this);
        AppPreferencesManager appPreferencesManager = new AppPreferencesManager(this);
        ImageManager imageManager = new ImageManager();
        imageManager.setDeviceApi(this, null);
        CountriesManager countriesManager = new CountriesManager(this);

        return Arrays.asList(
                new AndroidModule(this, sessionManager, appPreferencesManager, imageManager, countriesManager),
                new ApiV2Module(this, sessionManager, appPreferencesManager, new FilipApiEndpoint(this))
        );
    }

    /**
     * Works only after onCreate has created graph; before that, or in the LeakCanary analyzer
     * process, graph is null.
     */
    public void inject(Object object) {
        graph.inject(object);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public boolean isSignedIn() {
        return sessionManager.isValid();
    }

    public void setRegistrationStep(int step) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putInt(PREF_REGISTRATION_STEP, step).apply();
    }


    public Device getRegistrationDevice() {
        return this.registrationDevice;
    }

    public void setRegistrationDevice(Device device) {
        // The field is updated first, and then all five keys are written asynchronously with
        // apply, so getRegistrationDevice returns the new device at once, even before the write
        // reaches disk.
        this.registrationDevice = device;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPrefs.edit()
                .putInt(PREF_REGISTRATION_DEVICE_ID, device.getId())
                .putString(PREF_REGISTRATION_DEVICE_PHOTO, device.getPhoto())
                .putString(PREF_REGISTRATION_DEVICE_BIRTH_DATE, SIMPLE_DATE_FORMAT.format(device.getBirthDate()))
                .putString(PREF_REGISTRATION_DEVICE_FIRST_NAME, device.getFirstName())
                .putString(PREF_REGISTRATION_DEVICE_LAST_NAME, device.getLastName())
                .apply();
    }

    public String getRegion() {
        return region;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public AppPreferencesManager getAppPrefsManager() {
        return appPreferencesManager;
    }
}
