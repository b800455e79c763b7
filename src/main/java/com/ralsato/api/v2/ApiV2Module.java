/*
 * Builds the app's HTTP API clients in two stacks that share the four constructor arguments and
 * read them at request time. On the Retrofit 1 side, each API gets its own Gson setup and a
 * RestAdapter from newRestAdapter. That adapter sets the endpoint, BASIC logging,
 * requestInterceptor, and an error handler that ends the session on a 401. On the Retrofit 2 side,
 * the graph feeds provideInterceptor and provideLoggingInterceptor into provideOkHttpClient, and
 * feeds that client with provideGsonConverterFactory into provideBuilder. Most Retrofit 2 APIs
 * then call build() on the Builder they receive. CatalystApi and the no-auth TokkApi assemble
 * their own Retrofit instead.
 */
package com.ralsato.api.v2;

import android.content.Intent;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsato.AndroidModule;
import com.ralsato.AppPreferencesManager;
import com.ralsato.FilipApiEndpoint;
import com.ralsato.HandleUrlActivity;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.api.call.CallApi;
import com.ralsato.api.catalyst.CatalystApi;
import com.ralsato.api.geocode.DeviceHomeSafeZone;
import com.ralsato.gcm.RegistrationIntentService;
import com.ralsato.messagecenter.MessageCenterActivity;
import com.ralsato.messagecenter.MessageCenterFragment;
import com.ralsato.model.Alarm;
import com.ralsato.model.SafeZone;
import com.ralsato.model.Session;
import com.ralsato.model.Todo;
import com.ralsato.service.EmergencyService;
import com.ralsato.service.MapService;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.MainActivity;
import com.ralsato.ui.NavigationDrawerFragment;
import com.ralsato.ui.NoInternetConnectionDialog;
import com.ralsato.ui.WelcomeActivity;
import com.ralsato.ui.alarms.AlarmActivity;
import com.ralsato.ui.alarms.AlarmEditActivity;
import com.ralsato.ui.alarms.AlarmFragment;
import com.ralsato.ui.alarms.AlarmListFragment;
import com.ralsato.ui.calllog.CallLogActivity;
import com.ralsato.ui.calllog.CallLogFragment;
import com.ralsato.ui.catalyst.CatalystActivity;
import com.ralsato.ui.catalyst.CatalystFragment;
import com.ralsato.ui.createaccount.AllowLocationActivity;
import com.ralsato.ui.createaccount.ChildProfileActivity;
import com.ralsato.ui.createaccount.ConfirmEmailActivity;
import com.ralsato.ui.createaccount.ConfirmWifiActivity;
import com.ralsato.ui.createaccount.FirstSafeZoneActivity;
import com.ralsato.ui.createaccount.OnboardingCompleteActivity;
import com.ralsato.ui.createaccount.createaccount.CreateAccountActivity;
import com.ralsato.ui.createaccount.createaccount.CreateAccountFragment;
import com.ralsato.ui.createaccount.createaccount.CreateAccountStep1Activity;
import com.ralsato.ui.createaccount.createaccount.CreateAccountStep2Fragment;
import com.ralsato.ui.createaccount.devicedetails.AccountCreatedFragment;
import com.ralsato.ui.createaccount.devicedetails.ChildDetailsFragment;
import com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity;
import com.ralsato.ui.createaccount.devicedetails.EnterCodeFragment;
import com.ralsato.ui.createaccount.devicedetails.EnterMobileNumberFragment;
import com.ralsato.ui.createaccount.devicedetails.HaveQrCodeReadyFragment;
import com.ralsato.ui.createaccount.devicedetails.NoSimCardDetectedDialog;
import com.ralsato.ui.createaccount.devicedetails.RebootDeviceFragment;
import com.ralsato.ui.createaccount.devicedetails.ScanQrCodeFragment;
import com.ralsato.ui.createaccount.devicedetails.SetupCompleteFragment;
import com.ralsato.ui.createaccount.devicedetails.TurnOnDeviceFragment;
import com.ralsato.ui.daily_planner.DailyPlannerActivity;
import com.ralsato.ui.daily_planner.DailyPlannerFragment;
import com.ralsato.ui.forgotpassword.ForgotPasswordActivity;
import com.ralsato.ui.forgotpassword.ForgotPasswordFragment;
import com.ralsato.ui.forgotpassword.PasswordUpdateActivity;
import com.ralsato.ui.forgotpassword.PasswordUpdateFragment;
import com.ralsato.ui.fota.FotaActivity;
import com.ralsato.ui.fota.FotaChangeLogFragment;
import com.ralsato.ui.fota.FotaCompleteFragment;
import com.ralsato.ui.fota.FotaFailedFragment;
import com.ralsato.ui.fota.FotaInitiatingFragment;
import com.ralsato.ui.fota.FotaLowBatteryFragment;
import com.ralsato.ui.fota.FotaReadyFragment;
import com.ralsato.ui.fota.FotaUpdatingFragment;
import com.ralsato.ui.leaderboard.LeaderboardActivity;
import com.ralsato.ui.leaderboard.LeaderboardActivityV2;
import com.ralsato.ui.leaderboard.LeaderboardFragment;
import com.ralsato.ui.leaderboard.LeaderboardV2Fragment;
import com.ralsato.ui.locationhistory.CalendarFragment;
import com.ralsato.ui.locationhistory.LocationHistoryActivity;
import com.ralsato.ui.locationhistory.LocationHistoryMapFragment;
import com.ralsato.ui.map.ImmediateLocationTimeoutDialog;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.map.RequestPermissionDialog;
import com.ralsato.ui.map.StatusCardFragment;
import com.ralsato.ui.message.ConfirmationDialogFragment;
import com.ralsato.ui.message.MessageActivity;
import com.ralsato.ui.message.MessageFragment;
import com.ralsato.ui.profile.ChildProfileEditActivity;
import com.ralsato.ui.profile.ChildProfileEditFragment;
import com.ralsato.ui.profile.ChildProfileFragment;
import com.ralsato.ui.safezone.AddSafeZoneActivity;
import com.ralsato.ui.safezone.AddSafeZoneFragment;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.safezone.SafeZoneFragment;
import com.ralsato.ui.schoolmode.SchoolModeEditActivity;
import com.ralsato.ui.schoolmode.SchoolModeFragment;
import com.ralsato.ui.schoolmode.SchoolModeListActivity;
import com.ralsato.ui.schoolmode.SchoolModeListFragment;
import com.ralsato.ui.settings.AppSettingsActivity;
import com.ralsato.ui.settings.AppSettingsFragment;
import com.ralsato.ui.settings.ChangeLanguageDialogFragment;
import com.ralsato.ui.settings.ChangePasswordActivity;
import com.ralsato.ui.settings.ChangePasswordFragment;
import com.ralsato.ui.settings.ContactDeleteConfirmationDialog;
import com.ralsato.ui.settings.ContactEditActivity;
import com.ralsato.ui.settings.ContactFragment;
import com.ralsato.ui.settings.ContactGuestDialog;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.settings.ContactListFragment;
import com.ralsato.ui.settings.EditProfileActivity;
import com.ralsato.ui.settings.EditProfileFragment;
import com.ralsato.ui.settings.FactoryResetConfirmationDialog;
import com.ralsato.ui.settings.FactoryResetInformationDialog;
import com.ralsato.ui.settings.FotaConfirmationDialog;
import com.ralsato.ui.settings.FotaUpdateNowDialog;
import com.ralsato.ui.settings.PowerOffConfirmationDialog;
import com.ralsato.ui.settings.SettingsActivity;
import com.ralsato.ui.settings.SettingsErrorDialog;
import com.ralsato.ui.settings.SettingsFragment;
import com.ralsato.ui.settings.WatchSettingsActivity;
import com.ralsato.ui.settings.WatchSettingsFragment;
import com.ralsato.ui.support.SupportActivity;
import com.ralsato.ui.support.SupportFragment;
import com.ralsato.ui.tasksandrewards.AddTaskAndRewardActivity;
import com.ralsato.ui.tasksandrewards.CreateTaskStep1Fragment;
import com.ralsato.ui.tasksandrewards.CreateTaskStep2AFragment;
import com.ralsato.ui.tasksandrewards.CreateTaskStep2BFragment;
import com.ralsato.ui.tasksandrewards.CreateTaskStep3Fragment;
import com.ralsato.ui.tasksandrewards.CreateTaskStep4Fragment;
import com.ralsato.ui.tasksandrewards.ReviewTaskActivity;
import com.ralsato.ui.tasksandrewards.ReviewTaskFragment;
import com.ralsato.ui.tasksandrewards.TasksAndRewardsListActivity;
import com.ralsato.ui.tasksandrewards.TasksAndRewardsListFragment;
import com.ralsato.ui.todos.AddTodoActivity;
import com.ralsato.ui.todos.AddTodoFragment;
import com.ralsato.ui.todos.TodoReviewActivity;
import com.ralsato.ui.todos.TodoReviewFragment;
import com.ralsato.ui.todos.TodosListActivity;
import com.ralsato.ui.todos.TodosListFragment;
import com.ralsato.ui.tokk.TokkActivity;
import com.ralsato.ui.tokk.TokkGroupActivity;
import com.ralsato.ui.tokk.TokkMessageActivity;
import com.ralsato.ui.tokk.presetmessages.PresetMessagesEditActivity;
import com.ralsato.ui.tokk.presetmessages.PresetMessagesFragment;
import com.ralsato.ui.tokk.presetmessages.PresetMessagesListActivity;
import com.ralsato.ui.tokk.presetmessages.PresetMessagesListFragment;
import com.ralsato.util.TimeUtil;

import dagger.Provides;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * addsTo makes this module extend a graph already built from AndroidModule. injects names every
 * class whose fields this graph may fill, and library = true lets bindings that none of those
 * classes use pass validation.
 */
@dagger.Module(
        addsTo = AndroidModule.class,
        injects = {
                MapActivity.class,
                LoginActivity.class,
                NavigationDrawerFragment.class,
                ConfirmWifiActivity.class,
                CreateAccountActivity.class,
                ChildProfileActivity.class,
                com.ralsato.ui.profile.ChildProfileActivity.class,
                ChildProfileFragment.class,
                com.ralsato.ui.createaccount.ChildProfileFragment.class,
                ChildProfileEditFragment.class,
                ChildProfileEditActivity.class,
                MessageCenterActivity.class,
                MessageCenterFragment.class,
                SafeZoneActivity.class,
                SafeZoneFragment.class,
                AddSafeZoneActivity.class,
                AddSafeZoneFragment.class,
                ConfirmEmailActivity.class,
                WelcomeActivity.class,
                TurnOnDeviceFragment.class,
                DeviceDetailsActivity.class,
                EnterCodeFragment.class,
                MessageActivity.class,
                MessageFragment.class,
                EmergencyService.class,
                AllowLocationActivity.class,
                OnboardingCompleteActivity.class,
                FirstSafeZoneActivity.class,
                SettingsActivity.class,
                SettingsFragment.class,
                WatchSettingsActivity.class,
                WatchSettingsFragment.class,
                AppSettingsFragment.class,
                AppSettingsActivity.class,
                EditProfileActivity.class,
                EditProfileFragment.class,
                ChangePasswordActivity.class,
                ChangePasswordFragment.class,
                ContactListActivity.class,
                ContactListFragment.class,
                ContactEditActivity.class,
                ContactFragment.class,
                RalsaToApplication.class,
                ForgotPasswordActivity.class,
                ForgotPasswordFragment.class,
                PasswordUpdateActivity.class,
                PasswordUpdateFragment.class,
                MainActivity.class,
                CreateAccountFragment.class,
                MapService.class,
                StatusCardFragment.class,
                HandleUrlActivity.class,
                EnterMobileNumberFragment.class,
                ScanQrCodeFragment.class,
                LocationHistoryActivity.class,
                LocationHistoryMapFragment.class,
                CalendarFragment.class,
                AlarmActivity.class,
                AlarmListFragment.class,
                AlarmFragment.class,
                AlarmEditActivity.class,
                SchoolModeListActivity.class,
                SchoolModeListFragment.class,
                SchoolModeFragment.class,
                SchoolModeEditActivity.class,
                TodosListActivity.class,
                TodosListFragment.class,
                AddTodoActivity.class,
                AddTodoFragment.class,
                TodoReviewActivity.class,
                TodoReviewFragment.class,
                HaveQrCodeReadyFragment.class,
                CallLogActivity.class,
                CallLogFragment.class,
                ChangeLanguageDialogFragment.class,
                SettingsErrorDialog.class,
                FactoryResetConfirmationDialog.class,
                FactoryResetInformationDialog.class,
                FotaConfirmationDialog.class,
                FotaUpdateNowDialog.class,
                FotaActivity.class,
                FotaReadyFragment.class,
                FotaUpdatingFragment.class,
                FotaCompleteFragment.class,
                FotaInitiatingFragment.class,
                FotaChangeLogFragment.class,
                FotaLowBatteryFragment.class,
                FotaFailedFragment.class,
                ConfirmationDialogFragment.class,
                SupportFragment.class,
                SupportActivity.class,
                PowerOffConfirmationDialog.class,
                ContactDeleteConfirmationDialog.class,
                ImmediateLocationTimeoutDialog.class,
                ChildDetailsFragment.class,
                NoInternetConnectionDialog.class,
                NoSimCardDetectedDialog.class,
                RegistrationIntentService.class,
                ContactGuestDialog.class,
                RequestPermissionDialog.class,
                TokkActivity.class,
                TokkMessageActivity.class,
                TokkGroupActivity.class,
                PresetMessagesListActivity.class,
                PresetMessagesListFragment.class,
                PresetMessagesEditActivity.class,
                PresetMessagesFragment.class,
                LeaderboardActivity.class,
                LeaderboardFragment.class,
                CatalystFragment.class,
                CatalystActivity.class,
                RebootDeviceFragment.class,
                LeaderboardActivityV2.class,
                LeaderboardV2Fragment.class,
                AccountCreatedFragment.class,
                SetupCompleteFragment.class,
                TasksAndRewardsListActivity.class,
                TasksAndRewardsListFragment.class,
                AddTaskAndRewardActivity.class,
                CreateTaskStep1Fragment.class,
                CreateTaskStep2AFragment.class,
                CreateTaskStep2BFragment.class,
                CreateTaskStep3Fragment.class,
                CreateTaskStep4Fragment.class,
                ReviewTaskActivity.class,
                ReviewTaskFragment.class,
                DailyPlannerActivity.class,
                DailyPlannerFragment.class,
                CreateAccountStep1Activity.class,
                CreateAccountStep2Fragment.class
        },
        library = true
)
public class ApiV2Module {

    // Endpoint for every Retrofit 1 API except OperatorApi. The Retrofit 2 stack does not read it
    // and takes its base URL from a new FilipApiEndpoint instead.
    private Endpoint endpoint;
    // Queried on every request for the current Session, by both header paths, and destroyed by the
    // Retrofit 1 error handler on a 401.
    private SessionManager sessionManager;
    // Source of the locale that both interceptors turn into language headers on each request.
    private AppPreferencesManager appPreferencesManager;
    // Supplies string resources for the EU and Catalyst URLs, the argument for FilipApiEndpoint,
    // and the context that starts LoginActivity.
    private RalsaToApplication application;
    // One instance is shared by every RestAdapter that newRestAdapter builds. Unlike the Retrofit
    // 2 interceptor, it sends the raw access token with no Bearer prefix, and it adds no version
    // headers.
    private RequestInterceptor requestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
            Session session = sessionManager.current();
            // Without a session the request goes out with no Authorization header, and the other
            // headers are still added.
            if (session != null) {
                request.addHeader("Authorization", session.getAccessToken());
            }
            Locale locale = appPreferencesManager.getLocale();
            // Language and country are lowercased and joined with a hyphen. Locale("de", "AT")
            // gives "de-at", and a locale with an empty country gives "de-".
            request.addHeader("Accept-Language", String.format("%s-%s", locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()));
            request.addHeader("X-Accept-Language", String.format("%s-%s", locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()));
            // Sent as the decimal string of whatever TimeUtil.currentTimeZoneOffset returns when
            // the request is made.
            request.addHeader("X-Accept-Offset", String.valueOf(TimeUtil.currentTimeZoneOffset()));
        }
    };

    // Keeps the four collaborators that both stacks read later. The module does no network setup
    // until the graph asks for an API.
    public ApiV2Module(RalsaToApplication application, SessionManager sessionManager,
                       AppPreferencesManager appPreferencesManager, Endpoint endpoint) {
        this.endpoint = endpoint;
        this.sessionManager = sessionManager;
        this.appPreferencesManager = appPreferencesManager;
        this.application = application;
    }

    @Provides
    public DeviceApi provideDeviceApi() {
        // UpperCamelCase naming means a Java field deviceName is read from and written as
        // "DeviceName". DeviceApi is the only API that also registers a Date serializer next to
        // the deserializer, together with adapters for the device list type, the device and
        // safe-zone pair type, and DeviceHomeSafeZone.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateToTimestampSerializer())
                .registerTypeAdapter(GsonTypeAdapters.PAIR_DEVICES_AND_SAFE_ZONE_TYPE_TOKEN, new GsonTypeAdapters.DeviceWithSafeZonesDeserializer())
                .registerTypeAdapter(GsonTypeAdapters.LIST_DEVICE_TYPE_TOKEN, new GsonTypeAdapters.DevicesDeserializer())
                .registerTypeAdapter(DeviceHomeSafeZone.class, new GsonTypeAdapters.DeviceHomeSafeZoneSerializer())
                .create();
        // A new RestAdapter is built on every call, since the binding is not a singleton and
        // nothing is cached here.
        return newRestAdapter(gson).create(DeviceApi.class);
    }

    @Provides
    public AccountApi provideAccountApi() {
        // Gson applies these two settings together at create(), so their order in the chain does
        // not matter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        return newRestAdapter(gson).create(AccountApi.class);
    }

    @Provides
    public EventApi provideEventApi() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        // EventApi gets an independent Gson and RestAdapter, although its setup is the same as
        // AccountApi's.
        return newRestAdapter(gson).create(EventApi.class);
    }

    @Provides
    public SafeZoneApi provideSafeZoneApi() {
        // SafeZoneSerializer handles SafeZone values only. Dates still go through the shared
        // DateDeserializer.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .registerTypeAdapter(SafeZone.class, new GsonTypeAdapters.SafeZoneSerializer())
                .create();
        return newRestAdapter(gson).create(SafeZoneApi.class);
    }

    @Provides
    MessageApi provideMessageApi() {
        // This method is package-private, so only code in com.ralsato.api.v2, such as the module's
        // binding adapter, can call it.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        return newRestAdapter(gson).create(MessageApi.class);
    }

    @Provides
    UserApi provideUserApi() {
        // AlarmSerializer shapes Alarm values in UserApi bodies. Every other type uses the naming
        // policy.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .registerTypeAdapter(Alarm.class, new GsonTypeAdapters.AlarmSerializer())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        return newRestAdapter(gson).create(UserApi.class);
    }

    @Provides
    ContactApi provideContactApi() {
        // Same Gson setup as EventApi, with the builder calls in a different order.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .create();
        return newRestAdapter(gson).create(ContactApi.class);
    }

    @Provides
    MapApi provideMapApi() {
        // There is no Date adapter, so dates in MapApi bodies fall back to Gson's default format.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        return newRestAdapter(gson).create(MapApi.class);
    }

    @Provides
    OperatorApi provideOperatorApi() {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        // The operator API is always served from the EU endpoint
        return newRestAdapter(gson, new FilipApiEndpoint(application) {
            // The anonymous subclass still passes the application to FilipApiEndpoint. Only getUrl
            // is replaced, and it returns the resource string whenever the adapter asks for the
            // URL.
            @Override
            public String getUrl() {
                return ApiV2Module.this.application.getString(R.string.api_url_eu);
            }
        }).create(OperatorApi.class);

    }

    @Provides
    public OtaApi provideOtaApi() {
        // Same Gson setup as AccountApi, on its own RestAdapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        return newRestAdapter(gson).create(OtaApi.class);
    }

    @Provides
    public TodoApi provideTodoApi() {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .registerTypeAdapter(Date.class, new GsonTypeAdapters.DateDeserializer())
                .registerTypeAdapter(Todo.class, new GsonTypeAdapters.TodoSerializer())
                .create();
        return newRestAdapter(gson).create(TodoApi.class);
    }

    @Provides
    public Interceptor provideInterceptor()
    {

        // Header interceptor for every Retrofit 2 API built on provideOkHttpClient, CatalystApi
        // included. header() replaces any value already on the request, so these headers override
        // per-method annotations of the same name.
        Interceptor interceptor = chain -> {
             // Stays null only when an exception is thrown, and that exception is rethrown, so the
             // lambda never returns null.
             Response response = null;
            try{
                Timber.i("intercept()...");
                Request original = chain.request();
                // newBuilder copies the URL, method, headers and body of the outgoing request. The
                // header calls below then replace values rather than add to them.
                Request.Builder builder = original.newBuilder();
                Session session = sessionManager.current();
                if (session != null) {
                    // The Retrofit 2 path sends "Bearer " followed by the token, while the
                    // Retrofit 1 interceptor sends the token alone.
                    builder.header("Authorization", "Bearer " + session.getAccessToken());
                }
                Locale locale = appPreferencesManager.getLocale();
                // Same lowercase language-country format as the Retrofit 1 path, plus
                // Accept-Version and X-Accept-Version fixed at "1.0". The method() call sets the
                // original method and body again, so neither one changes.
                builder.header("Accept-Language", String.format("%s-%s", locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()))
                        .header("X-Accept-Language", String.format("%s-%s", locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()))
                        .header("X-Accept-Offset", String.valueOf(TimeUtil.currentTimeZoneOffset()))
                        .header("Accept-Version", "1.0")
                        .header("X-Accept-Version", "1.0")
                        .method(original.method(), original.body());

                Request request = builder.build();
                // proceed hands the rewritten request to the next interceptor, which is the
                // logging one given the order in provideOkHttpClient.
                response = chain.proceed(request);

            }catch(Exception ex){
                // Any failure, including an IOException from proceed, is logged and then rethrown
                // unchanged, so the code that made the call still sees it.
                Timber.e("Error in provideInterceptor(): " + ex.getMessage());
                throw ex;
            }
            return response;
        };
        return interceptor;

    }

    @Provides
    public HttpLoggingInterceptor provideLoggingInterceptor(){
        // BODY level logs the request and response lines, headers and bodies through
        // AndroidLogger.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new AndroidLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the bearer token out of the logs
        logging.redactHeader("Authorization");
        return logging;
    }

    @Provides
    public OkHttpClient provideOkHttpClient(Interceptor interceptor, HttpLoggingInterceptor logging)
    {
        // The header interceptor is added before logging, so logged requests show the final
        // headers. Connect and write time out after 20 seconds, and read times out after 30
        // seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        builder.addInterceptor(logging);
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        return builder.build();
    }

    @Provides
    public GsonConverterFactory provideGsonConverterFactory() {
        // Unlike the Retrofit 1 setups, this Gson has no naming policy, so JSON names match Java
        // field names unless a field is annotated. AutoValue types are handled by the registered
        // factory.
        return GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonFactory.create())
                .create());
    }

    @Provides
    public Retrofit.Builder provideBuilder(OkHttpClient client, GsonConverterFactory gson)
    {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        // getUrl is read when the Builder is provided, and "/" is appended because Retrofit 2
        // rejects a base URL whose path does not end in a slash.
        builder.baseUrl(new FilipApiEndpoint(application).getUrl() + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gson);
        // Returned unbuilt, so each API method builds its own Retrofit. Because the binding is not
        // a singleton, every API also gets its own Builder and client.
        return builder;
    }

    @Provides
    public TokkApi provideTokkApi(Retrofit.Builder builder)
    {
        // build() makes a Retrofit over the Builder's client and converter. The proxy returns
        // RxJava 2 types through the call adapter factory.
        return  builder.build().create(TokkApi.class);
    }

    @Provides
    @Named("no-auth")
    public TokkApi provideNoAuthTokkApi() {
        // For calls made without a session. It uses its own OkHttpClient without the header
        // interceptor, so no Authorization, locale, offset or version headers are sent. The
        // converter is plain Gson without the AutoValue factory. Logging is BASIC, without
        // headers or bodies.
        Retrofit retrofit = null;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Created without a logger argument, so output goes to OkHttp's default logger rather than
        // AndroidLogger.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(builder.build());
        // The base URL is the same as the authenticated Builder's, so only the client and
        // converter differ between the two TokkApi bindings.
        retrofitBuilder.baseUrl(new FilipApiEndpoint(application).getUrl() + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
        return retrofit.create(TokkApi.class);
    }

    @Provides
    public UserApiV2 provideUserApiV2(Retrofit.Builder builder)
    {
        // Each V2 API built this way shares the base URL, headers, logging and timeouts of
        // provideOkHttpClient.
        return  builder.build().create(UserApiV2.class);
    }

    @Provides
    public DeviceApiV2 provideDeviceApiV2(Retrofit.Builder builder)
    {
        // DeviceApiV2 gets the same Retrofit 2 setup as UserApiV2, on a separate Builder.
        return  builder.build().create(DeviceApiV2.class);
    }

    @Provides
    public ContactApiV2 provideContactApiV2(Retrofit.Builder builder)
    {
        // ContactApiV2 also uses the authenticated Builder, apart from the Retrofit 1 ContactApi.
        return  builder.build().create(ContactApiV2.class);
    }

    @Provides
    public LeaderboardApi provideLeaderboardApi(Retrofit.Builder builder)
    {
        // LeaderboardApi is built only on the Retrofit 2 stack.
        return  builder.build().create(LeaderboardApi.class);
    }

    @Provides
    public CatalystApi provideCatalystApi(OkHttpClient httpClient, GsonConverterFactory gson)
    {
        // The session token belongs to our own API and is not passed on to the Catalyst host
        OkHttpClient catalystClient = httpClient.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .removeHeader("Authorization")
                        .build()))
                .build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(catalystClient);
        // Base URL from its own setting, independent of FilipApiEndpoint. It ends in "/" as
        // Retrofit 2 requires.
        builder.baseUrl(application.getString(R.string.catalyst_api_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gson);
        // Each injection makes a new client copy and a new Retrofit instance, with the converter
        // passed in from the graph.
        return builder.build().create(CatalystApi.class);
    }

    @Provides
    public CallApi provideCallApi(Retrofit.Builder builder)
    {
        // CallApi uses the same authenticated Builder as the V2 APIs.
        return  builder.build().create(CallApi.class);
    }

    private RestAdapter newRestAdapter(Gson gson) {
        // Uses the injected endpoint. Only OperatorApi calls the two-argument form with a
        // different one.
        return newRestAdapter(gson, endpoint);
    }

    private RestAdapter newRestAdapter(Gson gson, Endpoint endpoint) {
        RestAdapter.LogLevel logLevel;
        // Always BASIC, which logs the request method and URL and the response status and time,
        // but no headers or bodies.
        logLevel = RestAdapter.LogLevel.BASIC;
        return new RestAdapter.Builder()
                .setLog(new AndroidLogger1("API"))
                .setLogLevel(logLevel)
                .setEndpoint(endpoint)
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(cause -> {
                    // The message is logged only when the error carries one.
                    if (cause.getMessage() != null) {
                        Timber.e(cause.getMessage());
                    }
                    // An expired or invalid session sends the user back to the login screen
                    if (cause.getResponse() != null && cause.getResponse().getStatus() == 401) {
                        // The session is cleared before the login screen is started, so its token
                        // is removed before navigation happens.
                        sessionManager.destroy();
                        Intent loginActivityIntent = new Intent(application.getApplicationContext(), LoginActivity.class);
                        // NEW_TASK is needed to start an activity from the application context.
                        // CLEAR_TOP finishes any activities above an existing LoginActivity in
                        // that task.
                        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        application.startActivity(loginActivityIntent);
                    }
                    // The same error is returned, so Retrofit 1 still delivers the failure to
                    // whoever made the call, even after the redirect.
                    return cause;
                })
                .build();
    }
}
