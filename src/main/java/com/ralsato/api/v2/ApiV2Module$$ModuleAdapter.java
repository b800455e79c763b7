/*
 * Registers each @Provides method of ApiV2Module with Dagger's object graph under a string key,
 * and lists the classes the module may inject. getBindings creates one ProvidesBinding per key,
 * and each binding holds the same module instance. When the graph links, attach asks the Linker
 * for the bindings that a provider method takes as arguments. getDependencies reports those
 * bindings so the graph can be validated, and get() calls the module method with the resolved
 * values. attach has to run before get(), because the dependency fields stay null until linking.
 * No binding is a singleton, so every injection runs its module method again, and the Retrofit 2
 * chain of interceptors, OkHttpClient and Retrofit.Builder is rebuilt for each API that depends on
 * it.
 */
package com.ralsato.api.v2;

import com.ralsato.api.call.CallApi;
import com.ralsato.api.catalyst.CatalystApi;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A manifest of {@code @Provides} methods for ApiV2Module.
 */
public final class ApiV2Module$$ModuleAdapter extends ModuleAdapter<ApiV2Module> {
  private static final String[] INJECTS = { "members/com.ralsato.ui.map.MapActivity", "members/com.ralsato.ui.LoginActivity", "members/com.ralsato.ui.NavigationDrawerFragment", "members/com.ralsato.ui.createaccount.ConfirmWifiActivity", "members/com.ralsato.ui.createaccount.createaccount.CreateAccountActivity", "members/com.ralsato.ui.createaccount.ChildProfileActivity", "members/com.ralsato.ui.profile.ChildProfileActivity", "members/com.ralsato.ui.profile.ChildProfileFragment", "members/com.ralsato.ui.createaccount.ChildProfileFragment", "members/com.ralsato.ui.profile.ChildProfileEditFragment", "members/com.ralsato.ui.profile.ChildProfileEditActivity", "members/com.ralsato.messagecenter.MessageCenterActivity", "members/com.ralsato.messagecenter.MessageCenterFragment", "members/com.ralsato.ui.safezone.SafeZoneActivity", "members/com.ralsato.ui.safezone.SafeZoneFragment", "members/com.ralsato.ui.safezone.AddSafeZoneActivity", "members/com.ralsato.ui.safezone.AddSafeZoneFragment", "members/com.ralsato.ui.createaccount.ConfirmEmailActivity", "members/com.ralsato.ui.WelcomeActivity", "members/com.ralsato.ui.createaccount.devicedetails.TurnOnDeviceFragment", "members/com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity", "members/com.ralsato.ui.createaccount.devicedetails.EnterCodeFragment", "members/com.ralsato.ui.message.MessageActivity", "members/com.ralsato.ui.message.MessageFragment", "members/com.ralsato.service.EmergencyService", "members/com.ralsato.ui.createaccount.AllowLocationActivity", "members/com.ralsato.ui.createaccount.OnboardingCompleteActivity", "members/com.ralsato.ui.createaccount.FirstSafeZoneActivity", "members/com.ralsato.ui.settings.SettingsActivity", "members/com.ralsato.ui.settings.SettingsFragment", "members/com.ralsato.ui.settings.WatchSettingsActivity", "members/com.ralsato.ui.settings.WatchSettingsFragment", "members/com.ralsato.ui.settings.AppSettingsFragment", "members/com.ralsato.ui.settings.AppSettingsActivity", "members/com.ralsato.ui.settings.EditProfileActivity", "members/com.ralsato.ui.settings.EditProfileFragment", "members/com.ralsato.ui.settings.ChangePasswordActivity", "members/com.ralsato.ui.settings.ChangePasswordFragment", "members/com.ralsato.ui.settings.ContactListActivity", "members/com.ralsato.ui.settings.ContactListFragment", "members/com.ralsato.ui.settings.ContactEditActivity", "members/com.ralsato.ui.settings.ContactFragment", "members/com.ralsato.RalsaToApplication", "members/com.ralsato.ui.forgotpassword.ForgotPasswordActivity", "members/com.ralsato.ui.forgotpassword.ForgotPasswordFragment", "members/com.ralsato.ui.forgotpassword.PasswordUpdateActivity", "members/com.ralsato.ui.forgotpassword.PasswordUpdateFragment", "members/com.ralsato.ui.MainActivity", "members/com.ralsato.ui.createaccount.createaccount.CreateAccountFragment", "members/com.ralsato.service.MapService", "members/com.ralsato.ui.map.StatusCardFragment", "members/com.ralsato.HandleUrlActivity", "members/com.ralsato.ui.createaccount.devicedetails.EnterMobileNumberFragment", "members/com.ralsato.ui.createaccount.devicedetails.ScanQrCodeFragment", "members/com.ralsato.ui.locationhistory.LocationHistoryActivity", "members/com.ralsato.ui.locationhistory.LocationHistoryMapFragment", "members/com.ralsato.ui.locationhistory.CalendarFragment", "members/com.ralsato.ui.alarms.AlarmActivity", "members/com.ralsato.ui.alarms.AlarmListFragment", "members/com.ralsato.ui.alarms.AlarmFragment", "members/com.ralsato.ui.alarms.AlarmEditActivity", "members/com.ralsato.ui.schoolmode.SchoolModeListActivity", "members/com.ralsato.ui.schoolmode.SchoolModeListFragment", "members/com.ralsato.ui.schoolmode.SchoolModeFragment", "members/com.ralsato.ui.schoolmode.SchoolModeEditActivity", "members/com.ralsato.ui.todos.TodosListActivity", "members/com.ralsato.ui.todos.TodosListFragment", "members/com.ralsato.ui.todos.AddTodoActivity", "members/com.ralsato.ui.todos.AddTodoFragment", "members/com.ralsato.ui.todos.TodoReviewActivity", "members/com.ralsato.ui.todos.TodoReviewFragment", "members/com.ralsato.ui.createaccount.devicedetails.HaveQrCodeReadyFragment", "members/com.ralsato.ui.calllog.CallLogActivity", "members/com.ralsato.ui.calllog.CallLogFragment", "members/com.ralsato.ui.settings.ChangeLanguageDialogFragment", "members/com.ralsato.ui.settings.SettingsErrorDialog", "members/com.ralsato.ui.settings.FactoryResetConfirmationDialog", "members/com.ralsato.ui.settings.FactoryResetInformationDialog", "members/com.ralsato.ui.settings.FotaConfirmationDialog", "members/com.ralsato.ui.settings.FotaUpdateNowDialog", "members/com.ralsato.ui.fota.FotaActivity", "members/com.ralsato.ui.fota.FotaReadyFragment", "members/com.ralsato.ui.fota.FotaUpdatingFragment", "members/com.ralsato.ui.fota.FotaCompleteFragment", "members/com.ralsato.ui.fota.FotaInitiatingFragment", "members/com.ralsato.ui.fota.FotaChangeLogFragment", "members/com.ralsato.ui.fota.FotaLowBatteryFragment", "members/com.ralsato.ui.fota.FotaFailedFragment", "members/com.ralsato.ui.message.ConfirmationDialogFragment", "members/com.ralsato.ui.support.SupportFragment", "members/com.ralsato.ui.support.SupportActivity", "members/com.ralsato.ui.settings.PowerOffConfirmationDialog", "members/com.ralsato.ui.settings.ContactDeleteConfirmationDialog", "members/com.ralsato.ui.map.ImmediateLocationTimeoutDialog", "members/com.ralsato.ui.createaccount.devicedetails.ChildDetailsFragment", "members/com.ralsato.ui.NoInternetConnectionDialog", "members/com.ralsato.ui.createaccount.devicedetails.NoSimCardDetectedDialog", "members/com.ralsato.gcm.RegistrationIntentService", "members/com.ralsato.ui.settings.ContactGuestDialog", "members/com.ralsato.ui.map.RequestPermissionDialog", "members/com.ralsato.ui.tokk.TokkActivity", "members/com.ralsato.ui.tokk.TokkMessageActivity", "members/com.ralsato.ui.tokk.TokkGroupActivity", "members/com.ralsato.ui.tokk.presetmessages.PresetMessagesListActivity", "members/com.ralsato.ui.tokk.presetmessages.PresetMessagesListFragment", "members/com.ralsato.ui.tokk.presetmessages.PresetMessagesEditActivity", "members/com.ralsato.ui.tokk.presetmessages.PresetMessagesFragment", "members/com.ralsato.ui.leaderboard.LeaderboardActivity", "members/com.ralsato.ui.leaderboard.LeaderboardFragment", "members/com.ralsato.ui.catalyst.CatalystFragment", "members/com.ralsato.ui.catalyst.CatalystActivity", "members/com.ralsato.ui.createaccount.devicedetails.RebootDeviceFragment", "members/com.ralsato.ui.leaderboard.LeaderboardActivityV2", "members/com.ralsato.ui.leaderboard.LeaderboardV2Fragment", "members/com.ralsato.ui.createaccount.devicedetails.AccountCreatedFragment", "members/com.ralsato.ui.createaccount.devicedetails.SetupCompleteFragment", "members/com.ralsato.ui.tasksandrewards.TasksAndRewardsListActivity", "members/com.ralsato.ui.tasksandrewards.TasksAndRewardsListFragment", "members/com.ralsato.ui.tasksandrewards.AddTaskAndRewardActivity", "members/com.ralsato.ui.tasksandrewards.CreateTaskStep1Fragment", "members/com.ralsato.ui.tasksandrewards.CreateTaskStep2AFragment", "members/com.ralsato.ui.tasksandrewards.CreateTaskStep2BFragment", "members/com.ralsato.ui.tasksandrewards.CreateTaskStep3Fragment", "members/com.ralsato.ui.tasksandrewards.CreateTaskStep4Fragment", "members/com.ralsato.ui.tasksandrewards.ReviewTaskActivity", "members/com.ralsato.ui.tasksandrewards.ReviewTaskFragment", "members/com.ralsato.ui.daily_planner.DailyPlannerActivity", "members/com.ralsato.ui.daily_planner.DailyPlannerFragment", "members/com.ralsato.ui.createaccount.createaccount.CreateAccountStep1Activity", "members/com.ralsato.ui.createaccount.createaccount.CreateAccountStep2Fragment", };
  /**
   * Empty, so this module requests static field injection for no class.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty because the module reaches AndroidModule through addsTo rather than through includes, so
   * linking this adapter pulls in no further modules.
   */
  private static final Class<?>[] INCLUDES = { };

  /**
   * The arguments are the module class, the members keys, no static injections, overrides false,
   * no includes, complete true and library true. The library flag matches library = true on the
   * module, so bindings that no listed class uses are not reported as errors.
   */
  public ApiV2Module$$ModuleAdapter() {
    super(ApiV2Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Called with the module instance the graph was built from, so every provider method reads the
   * same SessionManager, preferences, application and endpoint. Keys are fully qualified type
   * names. Retrofit.Builder is written in its binary form, retrofit2.Retrofit$Builder, and a
   * qualified key is prefixed with the text of its qualifier annotation.
   */
  @Override public void getBindings(BindingsGroup map, ApiV2Module module) {
    map.contributeProvidesBinding("com.ralsato.api.v2.DeviceApi", new ProvideDeviceApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.AccountApi", new ProvideAccountApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.EventApi", new ProvideEventApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.SafeZoneApi", new ProvideSafeZoneApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.MessageApi", new ProvideMessageApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.UserApi", new ProvideUserApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.ContactApi", new ProvideContactApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.MapApi", new ProvideMapApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.OperatorApi", new ProvideOperatorApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.OtaApi", new ProvideOtaApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.TodoApi", new ProvideTodoApiProvidesAdapter(module));
    // These five keys form the Retrofit 2 chain. Interceptor and HttpLoggingInterceptor feed
    // OkHttpClient, and OkHttpClient together with GsonConverterFactory feeds Retrofit$Builder.
    // The Interceptor key carries no qualifier, so it answers any plain Interceptor injection
    // anywhere in the graph.
    map.contributeProvidesBinding("okhttp3.Interceptor", new ProvideInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("okhttp3.logging.HttpLoggingInterceptor", new ProvideLoggingInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit2.converter.gson.GsonConverterFactory", new ProvideGsonConverterFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit2.Retrofit$Builder", new ProvideBuilderProvidesAdapter(module));
    // The unqualified TokkApi key. Any injection point without @Named("no-auth") gets this
    // binding, which sends requests through the header interceptor.
    map.contributeProvidesBinding("com.ralsato.api.v2.TokkApi", new ProvideTokkApiProvidesAdapter(module));
    // Differs from the previous key only by the Named prefix, so both TokkApi bindings can sit in
    // one group without clashing.
    map.contributeProvidesBinding("@javax.inject.Named(value=no-auth)/com.ralsato.api.v2.TokkApi", new ProvideNoAuthTokkApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.UserApiV2", new ProvideUserApiV2ProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.DeviceApiV2", new ProvideDeviceApiV2ProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.ContactApiV2", new ProvideContactApiV2ProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.v2.LeaderboardApi", new ProvideLeaderboardApiProvidesAdapter(module));
    // CatalystApi is tied directly to the OkHttpClient and GsonConverterFactory keys, not to
    // Retrofit$Builder, so its module method can set a base URL of its own.
    map.contributeProvidesBinding("com.ralsato.api.catalyst.CatalystApi", new ProvideCatalystApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ralsato.api.call.CallApi", new ProvideCallApiProvidesAdapter(module));
  }

  /**
   * Binding for DeviceApi. provideDeviceApi takes no arguments, so this class keeps the inherited
   * attach and getDependencies, and it requests nothing from the Linker.
   */
  public static final class ProvideDeviceApiProvidesAdapter extends ProvidesBinding<DeviceApi> implements Provider<DeviceApi> {
    private final ApiV2Module module;

    public ProvideDeviceApiProvidesAdapter(ApiV2Module module) {
      // Arguments are the key, the singleton flag (false), and the module class and method names,
      // which serve only to name the binding in error messages.
      super("com.ralsato.api.v2.DeviceApi", false, "com.ralsato.api.v2.ApiV2Module", "provideDeviceApi");
      this.module = module;
      // Library mode stops the graph from reporting this binding as unused when no injected class
      // asks for DeviceApi.
      setLibrary(true);
    }

    /**
     * Each call builds a new Gson and a new RestAdapter, so the proxy returned here carries the
     * Retrofit 1 request interceptor and the 401 handler from newRestAdapter.
     */
    @Override public DeviceApi get() {
      return module.provideDeviceApi();
    }
  }

  /**
   * Binding for AccountApi. Its proxy decodes Date with DateDeserializer and maps JSON fields in
   * UpperCamelCase.
   */
  public static final class ProvideAccountApiProvidesAdapter extends ProvidesBinding<AccountApi> implements Provider<AccountApi> {
    private final ApiV2Module module;

    public ProvideAccountApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.AccountApi", false, "com.ralsato.api.v2.ApiV2Module", "provideAccountApi");
      this.module = module;
      setLibrary(true);
    }

    /**
     * No caching happens here. Two classes that inject AccountApi receive two separate RestAdapter
     * proxies.
     */
    @Override public AccountApi get() {
      return module.provideAccountApi();
    }
  }

  /**
   * Binding for EventApi. provideEventApi builds the same Gson setup as provideAccountApi, but on
   * a separate RestAdapter.
   */
  public static final class ProvideEventApiProvidesAdapter extends ProvidesBinding<EventApi> implements Provider<EventApi> {
    private final ApiV2Module module;

    public ProvideEventApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.EventApi", false, "com.ralsato.api.v2.ApiV2Module", "provideEventApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public EventApi get() {
      return module.provideEventApi();
    }
  }

  /**
   * Binding for SafeZoneApi. Besides the Date deserializer, its Gson registers SafeZoneSerializer
   * for SafeZone request bodies.
   */
  public static final class ProvideSafeZoneApiProvidesAdapter extends ProvidesBinding<SafeZoneApi> implements Provider<SafeZoneApi> {
    private final ApiV2Module module;

    public ProvideSafeZoneApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.SafeZoneApi", false, "com.ralsato.api.v2.ApiV2Module", "provideSafeZoneApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public SafeZoneApi get() {
      return module.provideSafeZoneApi();
    }
  }

  /**
   * Binding for MessageApi. provideMessageApi is package-private, and this adapter can call it
   * only because both classes are in com.ralsato.api.v2.
   */
  public static final class ProvideMessageApiProvidesAdapter extends ProvidesBinding<MessageApi> implements Provider<MessageApi> {
    private final ApiV2Module module;

    public ProvideMessageApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.MessageApi", false, "com.ralsato.api.v2.ApiV2Module", "provideMessageApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public MessageApi get() {
      return module.provideMessageApi();
    }
  }

  /**
   * Binding for UserApi, whose Gson adds AlarmSerializer for Alarm values. The module method is
   * also package-private.
   */
  public static final class ProvideUserApiProvidesAdapter extends ProvidesBinding<UserApi> implements Provider<UserApi> {
    private final ApiV2Module module;

    public ProvideUserApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.UserApi", false, "com.ralsato.api.v2.ApiV2Module", "provideUserApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserApi get() {
      return module.provideUserApi();
    }
  }

  /**
   * Binding for ContactApi, which is another package-private provider with the Date deserializer
   * and UpperCamelCase naming.
   */
  public static final class ProvideContactApiProvidesAdapter extends ProvidesBinding<ContactApi> implements Provider<ContactApi> {
    private final ApiV2Module module;

    public ProvideContactApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.ContactApi", false, "com.ralsato.api.v2.ApiV2Module", "provideContactApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public ContactApi get() {
      return module.provideContactApi();
    }
  }

  /**
   * Binding for MapApi. Its Gson sets only the naming policy, so any Date in MapApi bodies uses
   * Gson's default handling.
   */
  public static final class ProvideMapApiProvidesAdapter extends ProvidesBinding<MapApi> implements Provider<MapApi> {
    private final ApiV2Module module;

    public ProvideMapApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.MapApi", false, "com.ralsato.api.v2.ApiV2Module", "provideMapApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public MapApi get() {
      return module.provideMapApi();
    }
  }

  /**
   * Binding for OperatorApi. It is the one Retrofit 1 binding whose RestAdapter does not use the
   * injected Endpoint, because the module replaces getUrl with a string resource.
   */
  public static final class ProvideOperatorApiProvidesAdapter extends ProvidesBinding<OperatorApi> implements Provider<OperatorApi> {
    private final ApiV2Module module;

    public ProvideOperatorApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.OperatorApi", false, "com.ralsato.api.v2.ApiV2Module", "provideOperatorApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public OperatorApi get() {
      return module.provideOperatorApi();
    }
  }

  /**
   * Binding for OtaApi, which is built like AccountApi with the Date deserializer and
   * UpperCamelCase naming.
   */
  public static final class ProvideOtaApiProvidesAdapter extends ProvidesBinding<OtaApi> implements Provider<OtaApi> {
    private final ApiV2Module module;

    public ProvideOtaApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.OtaApi", false, "com.ralsato.api.v2.ApiV2Module", "provideOtaApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public OtaApi get() {
      return module.provideOtaApi();
    }
  }

  public static final class ProvideTodoApiProvidesAdapter extends ProvidesBinding<TodoApi> implements Provider<TodoApi> {
    private final ApiV2Module module;

    public ProvideTodoApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.TodoApi", false, "com.ralsato.api.v2.ApiV2Module", "provideTodoApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public TodoApi get() {
      return module.provideTodoApi();
    }
  }

  /**
   * Binding for okhttp3.Interceptor. Each get() returns a new lambda, but that lambda reads the
   * session and locale when a request runs, not when it is created. A login or a language change
   * therefore reaches clients that were built earlier.
   */
  public static final class ProvideInterceptorProvidesAdapter extends ProvidesBinding<Interceptor> implements Provider<Interceptor> {
    private final ApiV2Module module;

    public ProvideInterceptorProvidesAdapter(ApiV2Module module) {
      super("okhttp3.Interceptor", false, "com.ralsato.api.v2.ApiV2Module", "provideInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override public Interceptor get() {
      return module.provideInterceptor();
    }
  }

  /**
   * Binding for the body-level logger that provideOkHttpClient adds after the header interceptor.
   */
  public static final class ProvideLoggingInterceptorProvidesAdapter extends ProvidesBinding<HttpLoggingInterceptor> implements Provider<HttpLoggingInterceptor> {
    private final ApiV2Module module;

    public ProvideLoggingInterceptorProvidesAdapter(ApiV2Module module) {
      super("okhttp3.logging.HttpLoggingInterceptor", false, "com.ralsato.api.v2.ApiV2Module", "provideLoggingInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override public HttpLoggingInterceptor get() {
      return module.provideLoggingInterceptor();
    }
  }

  /**
   * Binding for the shared OkHttpClient. It needs the two interceptor bindings, and the argument
   * order in get() decides which interceptor the module adds first.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final ApiV2Module module;
    /**
     * This field and the next are set only by attach. Calling get() before the graph links would
     * dereference null.
     */
    private Binding<Interceptor> interceptor;
    private Binding<HttpLoggingInterceptor> httpLoggingInterceptor;

    public ProvideOkHttpClientProvidesAdapter(ApiV2Module module) {
      super("okhttp3.OkHttpClient", false, "com.ralsato.api.v2.ApiV2Module", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    /**
     * requestBinding returns Binding<?> for a key, and the unchecked casts hold because
     * getBindings registers these exact keys with these types. The module class and class loader
     * let the Linker name the requester in errors and load classes for keys that have no explicit
     * binding.
     */
    @Override public void attach(Linker linker) {
      interceptor = (Binding<Interceptor>) linker.requestBinding("okhttp3.Interceptor", ApiV2Module.class, getClass().getClassLoader());
      httpLoggingInterceptor = (Binding<HttpLoggingInterceptor>) linker.requestBinding("okhttp3.logging.HttpLoggingInterceptor", ApiV2Module.class, getClass().getClassLoader());
    }

    /**
     * Only provision dependencies are listed. injectMembersBindings stays empty because the module
     * method receives plain values, with no members injection. The graph uses these sets when it
     * validates bindings.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interceptor);
      getBindings.add(httpLoggingInterceptor);
    }

    @Override public OkHttpClient get() {
      // Arguments follow provideOkHttpClient(Interceptor, HttpLoggingInterceptor). Each call
      // builds new interceptors and a new client.
      return module.provideOkHttpClient(interceptor.get(), httpLoggingInterceptor.get());
    }
  }

  /**
   * Binding for the Retrofit 2 converter. Its Gson registers only the AutoValue type adapter
   * factory.
   */
  public static final class ProvideGsonConverterFactoryProvidesAdapter extends ProvidesBinding<GsonConverterFactory> implements Provider<GsonConverterFactory> {
    private final ApiV2Module module;

    public ProvideGsonConverterFactoryProvidesAdapter(ApiV2Module module) {
      super("retrofit2.converter.gson.GsonConverterFactory", false, "com.ralsato.api.v2.ApiV2Module", "provideGsonConverterFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override public GsonConverterFactory get() {
      return module.provideGsonConverterFactory();
    }
  }

  /**
   * Binding for Retrofit.Builder, which every authenticated Retrofit 2 API except CatalystApi
   * depends on.
   */
  public static final class ProvideBuilderProvidesAdapter extends ProvidesBinding<Retrofit.Builder> implements Provider<Retrofit.Builder> {
    private final ApiV2Module module;
    /**
     * Resolved to the non-singleton OkHttpClient binding, so each Builder gets its own client and
     * interceptor instances.
     */
    private Binding<OkHttpClient> httpClient;
    private Binding<GsonConverterFactory> gsonConverterFactory;

    public ProvideBuilderProvidesAdapter(ApiV2Module module) {
      super("retrofit2.Retrofit$Builder", false, "com.ralsato.api.v2.ApiV2Module", "provideBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      httpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiV2Module.class, getClass().getClassLoader());
      gsonConverterFactory = (Binding<GsonConverterFactory>) linker.requestBinding("retrofit2.converter.gson.GsonConverterFactory", ApiV2Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(httpClient);
      getBindings.add(gsonConverterFactory);
    }

    /**
     * The Builder comes back unbuilt. Each API binding calls build() on its own copy, and its base
     * URL is fixed here from FilipApiEndpoint at the time of this call.
     */
    @Override public Retrofit.Builder get() {
      return module.provideBuilder(httpClient.get(), gsonConverterFactory.get());
    }
  }

  /**
   * Authenticated TokkApi. It depends only on the Builder key and inherits the header and logging
   * interceptors through it.
   */
  public static final class ProvideTokkApiProvidesAdapter extends ProvidesBinding<TokkApi> implements Provider<TokkApi> {
    private final ApiV2Module module;
    private Binding<Retrofit.Builder> builder;

    public ProvideTokkApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.TokkApi", false, "com.ralsato.api.v2.ApiV2Module", "provideTokkApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The Linker resolves the Builder key to ProvideBuilderProvidesAdapter in this same module,
      // so linking chains on to OkHttpClient, the interceptors and the converter.
      builder = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ApiV2Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(builder);
    }

    @Override public TokkApi get() {
      return module.provideTokkApi(builder.get());
    }
  }

  /**
   * No-auth TokkApi. provideNoAuthTokkApi builds its own client and Retrofit, so this adapter
   * requests nothing, and the shared Interceptor binding never takes part in its requests.
   */
  public static final class ProvideNoAuthTokkApiProvidesAdapter extends ProvidesBinding<TokkApi> implements Provider<TokkApi> {
    private final ApiV2Module module;

    public ProvideNoAuthTokkApiProvidesAdapter(ApiV2Module module) {
      super("@javax.inject.Named(value=no-auth)/com.ralsato.api.v2.TokkApi", false, "com.ralsato.api.v2.ApiV2Module", "provideNoAuthTokkApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public TokkApi get() {
      return module.provideNoAuthTokkApi();
    }
  }

  /**
   * Binding for UserApiV2. Like the DeviceApiV2, ContactApiV2, LeaderboardApi and CallApi bindings
   * that follow, it takes a fresh Builder from the graph and builds its own Retrofit, so building
   * one API never changes another.
   */
  public static final class ProvideUserApiV2ProvidesAdapter extends ProvidesBinding<UserApiV2> implements Provider<UserApiV2> {
    private final ApiV2Module module;
    private Binding<Retrofit.Builder> builder;

    public ProvideUserApiV2ProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.UserApiV2", false, "com.ralsato.api.v2.ApiV2Module", "provideUserApiV2");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      builder = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ApiV2Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(builder);
    }

    /**
     * Runs the whole Builder chain again. One injection here means one new OkHttpClient and one
     * new Retrofit.
     */
    @Override public UserApiV2 get() {
      return module.provideUserApiV2(builder.get());
    }
  }

  /**
   * Binding for DeviceApiV2, which is a separate Retrofit 2 interface from the Retrofit 1
   * DeviceApi bound earlier, under its own key.
   */
  public static final class ProvideDeviceApiV2ProvidesAdapter extends ProvidesBinding<DeviceApiV2> implements Provider<DeviceApiV2> {
    private final ApiV2Module module;
    private Binding<Retrofit.Builder> builder;

    public ProvideDeviceApiV2ProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.DeviceApiV2", false, "com.ralsato.api.v2.ApiV2Module", "provideDeviceApiV2");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      builder = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ApiV2Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(builder);
    }

    @Override public DeviceApiV2 get() {
      return module.provideDeviceApiV2(builder.get());
    }
  }

  /**
   * Binding for ContactApiV2, the Retrofit 2 counterpart kept alongside the Retrofit 1 ContactApi
   * binding.
   */
  public static final class ProvideContactApiV2ProvidesAdapter extends ProvidesBinding<ContactApiV2> implements Provider<ContactApiV2> {
    private final ApiV2Module module;
    private Binding<Retrofit.Builder> builder;

    public ProvideContactApiV2ProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.ContactApiV2", false, "com.ralsato.api.v2.ApiV2Module", "provideContactApiV2");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      builder = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ApiV2Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(builder);
    }

    @Override public ContactApiV2 get() {
      return module.provideContactApiV2(builder.get());
    }
  }

  /**
   * Binding for LeaderboardApi, which exists only on the Retrofit 2 path.
   */
  public static final class ProvideLeaderboardApiProvidesAdapter extends ProvidesBinding<LeaderboardApi> implements Provider<LeaderboardApi> {
    private final ApiV2Module module;
    private Binding<Retrofit.Builder> builder;

    public ProvideLeaderboardApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.v2.LeaderboardApi", false, "com.ralsato.api.v2.ApiV2Module", "provideLeaderboardApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      builder = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ApiV2Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(builder);
    }

    @Override public LeaderboardApi get() {
      return module.provideLeaderboardApi(builder.get());
    }
  }

  /**
   * Binding for CatalystApi. Its dependencies match the parameters of provideCatalystApi rather
   * than the Builder. The module then copies the injected client and adds an interceptor of its
   * own.
   */
  public static final class ProvideCatalystApiProvidesAdapter extends ProvidesBinding<CatalystApi> implements Provider<CatalystApi> {
    private final ApiV2Module module;
    private Binding<OkHttpClient> httpClient;
    private Binding<GsonConverterFactory> gsonConverterFactory;

    public ProvideCatalystApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.catalyst.CatalystApi", false, "com.ralsato.api.v2.ApiV2Module", "provideCatalystApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // This request resolves to the same non-singleton OkHttpClient binding used by the Builder,
      // so CatalystApi starts from the full header and logging interceptor chain.
      httpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiV2Module.class, getClass().getClassLoader());
      gsonConverterFactory = (Binding<GsonConverterFactory>) linker.requestBinding("retrofit2.converter.gson.GsonConverterFactory", ApiV2Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(httpClient);
      getBindings.add(gsonConverterFactory);
    }

    @Override public CatalystApi get() {
      // The client and factory are fetched fresh on each call, in the same order as the module
      // method's parameters.
      return module.provideCatalystApi(httpClient.get(), gsonConverterFactory.get());
    }
  }

  /**
   * Binding for CallApi. Its interface lives in com.ralsato.api.call, and its key uses that
   * package, but it is built from the same Builder as the v2 APIs.
   */
  public static final class ProvideCallApiProvidesAdapter extends ProvidesBinding<CallApi> implements Provider<CallApi> {
    private final ApiV2Module module;
    private Binding<Retrofit.Builder> builder;

    public ProvideCallApiProvidesAdapter(ApiV2Module module) {
      super("com.ralsato.api.call.CallApi", false, "com.ralsato.api.v2.ApiV2Module", "provideCallApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      builder = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ApiV2Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(builder);
    }

    @Override public CallApi get() {
      // Gives CallApi the authenticated client, the RxJava 2 call adapter and the AutoValue-aware
      // converter that the Builder carries.
      return module.provideCallApi(builder.get());
    }
  }
}
