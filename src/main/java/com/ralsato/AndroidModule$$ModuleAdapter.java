/*
 * Registers the objects that AndroidModule provides with Dagger 1's object graph, each under a key
 * that is the fully qualified type name. getBindings wraps the one module instance in a
 * ProvidesBinding per provider method, and when the graph needs a key it calls that adapter's
 * get(), which forwards to the matching module method. Only the DateTimeService adapter depends on
 * another binding: the linker calls attach to resolve AppPreferencesManager, getDependencies
 * reports it, and get() passes its value on, so attach must run before get. Every adapter is
 * marked singleton except the GeocodeApi one.
 */
package com.ralsato;

import android.content.Context;
import android.location.LocationManager;

import com.ralsato.api.GeocodeApi;
import com.ralsato.util.LanguageUtil;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter that contributes the {@code @Provides} bindings of {@link AndroidModule}.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
    /**
     * Empty because the module names no entry-point types of its own; injection targets are listed
     * elsewhere, which fits a module declared with library = true.
     */
    private static final String[] INJECTS =
            { };

    private static final Class<?>[] STATIC_INJECTIONS = { };

    private static final Class<?>[] INCLUDES = { };

    public AndroidModule$$ModuleAdapter() {
        // After the empty arrays come three flags: false means these bindings do not override
        // others, true means the module is complete, and the last true marks it as a library,
        // matching @Module(library = true).
        super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup map, AndroidModule module) {
        // These key strings must equal the ones consumers request; for example, the
        // DateTimeService adapter asks for "com.ralsato.AppPreferencesManager", which resolves to
        // the binding registered two entries below.
        map.contributeProvidesBinding("android.content.Context",
                new ProvideApplicationContextProvidesAdapter(module));
        map.contributeProvidesBinding("android.location.LocationManager",
                new ProvideLocationManagerProvidesAdapter(module));
        map.contributeProvidesBinding("com.ralsato.AppPreferencesManager",
                new ProvideAppPreferencesManagerProvidesAdapter(module));
        map.contributeProvidesBinding("com.ralsato.SessionManager",
                new ProvideSessionManagerProvidesAdapter(module));
        map.contributeProvidesBinding("com.squareup.otto.Bus",
                new ProvidesBusProvidesAdapter(module));
        map.contributeProvidesBinding("com.ralsato.util.LanguageUtil",
                new ProvidesLanguageUtilProvidesAdapter(module));
        map.contributeProvidesBinding("com.ralsato.ImageManager",
                new ProvideImageManagerProvidesAdapter(module));
        map.contributeProvidesBinding("com.ralsato.CountriesManager",
                new ProvideCountriesManagerProvidesAdapter(module));
        map.contributeProvidesBinding("com.ralsato.DateTimeService",
                new ProvideDateTimeProvidesAdapter(module));
        map.contributeProvidesBinding("com.ralsato.api.GeocodeApi",
                new ProvideGeocodeApiProvidesAdapter(module));
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides Context provideApplicationContext()} method.
     *
     * @see {@link com.ralsato.AndroidModule#provideApplicationContext()}
     */
    public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
        /**
         * The same module instance handed to getBindings, so get() calls instance methods that can
         * read the module's constructor-supplied fields.
         */
        private final AndroidModule module;

        public ProvideApplicationContextProvidesAdapter(AndroidModule module) {
            // Arguments are the key, the singleton flag (true, matching @Singleton), and the
            // module class and method name used in error messages.
            super("android.content.Context", true, "com.ralsato.AndroidModule", "provideApplicationContext");
            this.module = module;
            // A library binding is not reported as an error when nothing in the graph uses it.
            setLibrary(true);
        }

        @Override public Context get() {
            // Hands out the application object typed as Context.
            return module.provideApplicationContext();
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides LocationManager provideLocationManager()} method.
     *
     * @see {@link com.ralsato.AndroidModule#provideLocationManager()}
     */
    public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements Provider<LocationManager> {
        private final AndroidModule module;

        public ProvideLocationManagerProvidesAdapter(AndroidModule module) {
            // Singleton, so the system service is looked up once per graph and then reused.
            super("android.location.LocationManager", true, "com.ralsato.AndroidModule", "provideLocationManager");
            this.module = module;
            setLibrary(true);
        }

        @Override public LocationManager get() {
            // Result is whatever the module's getSystemService cast yields.
            return module.provideLocationManager();
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides AppPreferencesManager provideAppPreferencesManager()} method.
     *
     * @see {@link com.ralsato.AndroidModule#provideAppPreferencesManager()}
     */
    public static final class ProvideAppPreferencesManagerProvidesAdapter extends ProvidesBinding<AppPreferencesManager> implements Provider<AppPreferencesManager> {
        private final AndroidModule module;

        public ProvideAppPreferencesManagerProvidesAdapter(AndroidModule module) {
            // Same key, singleton and library settings as the other adapters; only the bound type
            // and method name differ.
            super("com.ralsato.AppPreferencesManager", true, "com.ralsato.AndroidModule", "provideAppPreferencesManager");
            this.module = module;
            setLibrary(true);
        }

        @Override public AppPreferencesManager get() {
            // The module returns the instance it was built with, so every consumer shares that one
            // preferences object.
            return module.provideAppPreferencesManager();
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides SessionManager provideSessionManager()} method.
     *
     * @see {@link com.ralsato.AndroidModule#provideSessionManager()}
     */
    public static final class ProvideSessionManagerProvidesAdapter extends ProvidesBinding<SessionManager> implements Provider<SessionManager> {
        private final AndroidModule module;

        public ProvideSessionManagerProvidesAdapter(AndroidModule module) {
            // Singleton binding over an instance the module already holds.
            super("com.ralsato.SessionManager", true, "com.ralsato.AndroidModule", "provideSessionManager");
            this.module = module;
            setLibrary(true);
        }

        @Override public SessionManager get() {
            // Returns the session manager passed to the AndroidModule constructor.
            return module.provideSessionManager();
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides Bus providesBus()} method.
     *
     * @see {@link com.ralsato.AndroidModule#providesBus()}
     */
    public static final class ProvidesBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
        private final AndroidModule module;

        public ProvidesBusProvidesAdapter(AndroidModule module) {
            // The singleton flag matters here: the module method creates a new Bus on each call,
            // so the graph's caching is what makes all subscribers share one bus.
            super("com.squareup.otto.Bus", true, "com.ralsato.AndroidModule", "providesBus");
            this.module = module;
            setLibrary(true);
        }

        @Override public Bus get() {
            // Delegates to providesBus, which creates a new Bus on each call.
            return module.providesBus();
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides LanguageUtil providesLanguageUtil()} method.
     *
     * @see {@link com.ralsato.AndroidModule#providesLanguageUtil()}
     */
    public static final class ProvidesLanguageUtilProvidesAdapter extends ProvidesBinding<LanguageUtil> implements Provider<LanguageUtil> {
        private final AndroidModule module;

        public ProvidesLanguageUtilProvidesAdapter(AndroidModule module) {
            // Singleton, so the LanguageUtil created by the module is built once per graph.
            super("com.ralsato.util.LanguageUtil", true, "com.ralsato.AndroidModule", "providesLanguageUtil");
            this.module = module;
            setLibrary(true);
        }

        @Override public LanguageUtil get() {
            // Each direct call to the module method would create a new LanguageUtil; the graph
            // calls it once.
            return module.providesLanguageUtil();
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides ImageManager provideImageManager()} method.
     *
     * @see {@link com.ralsato.AndroidModule#provideImageManager()}
     */
    public static final class ProvideImageManagerProvidesAdapter extends ProvidesBinding<ImageManager> implements Provider<ImageManager> {
        private final AndroidModule module;

        public ProvideImageManagerProvidesAdapter(AndroidModule module) {
            // Singleton binding over the image manager instance held by the module.
            super("com.ralsato.ImageManager", true, "com.ralsato.AndroidModule", "provideImageManager");
            this.module = module;
            setLibrary(true);
        }

        @Override public ImageManager get() {
            // Returns the module's stored image manager.
            return module.provideImageManager();
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides CountriesManager provideCountriesManager()} method.
     *
     * @see {@link com.ralsato.AndroidModule#provideCountriesManager()}
     */
    public static final class ProvideCountriesManagerProvidesAdapter extends ProvidesBinding<CountriesManager> implements Provider<CountriesManager> {
        private final AndroidModule module;

        public ProvideCountriesManagerProvidesAdapter(AndroidModule module) {
            // Singleton binding over the countries manager instance held by the module.
            super("com.ralsato.CountriesManager", true, "com.ralsato.AndroidModule", "provideCountriesManager");
            this.module = module;
            setLibrary(true);
        }

        @Override public CountriesManager get() {
            // Returns the module's stored countries manager.
            return module.provideCountriesManager();
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides DateTimeService provideDateTime(AppPreferencesManager)} method.
     *
     * @see {@link com.ralsato.AndroidModule#provideDateTime(AppPreferencesManager)}
     */
    public static final class ProvideDateTimeProvidesAdapter extends ProvidesBinding<DateTimeService> implements Provider<DateTimeService> {
        private final AndroidModule module;
        /**
         * Not final because it is only assigned in attach; it stays null until the linker has
         * attached this binding.
         */
        private Binding<AppPreferencesManager> appPreferencesManager;

        public ProvideDateTimeProvidesAdapter(AndroidModule module) {
            // Singleton, so one DateTimeService is built from the preferences manager and reused.
            super("com.ralsato.DateTimeService", true, "com.ralsato.AndroidModule", "provideDateTime");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            // Asks the linker for the preferences binding by its string key, naming AndroidModule
            // as the requester for error reporting; the unchecked cast relies on that key being
            // bound to AppPreferencesManager.
            appPreferencesManager = (Binding<AppPreferencesManager>) linker.requestBinding("com.ralsato.AppPreferencesManager", com.ralsato.AndroidModule.class, getClass().getClassLoader());
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reporting the dependency lets the graph check and link it; injectMembersBindings is
            // left untouched because nothing here uses field injection.
            getBindings.add(appPreferencesManager);
        }

        @Override public DateTimeService get() {
            // Resolves the preferences manager through its binding on each call, then lets the
            // module construct the service.
            return module.provideDateTime(appPreferencesManager.get());
        }
    }

    /**
     * A {@code _Provides_} {@link dagger.internal.Binding Binding} for the application
     * {@code @Provides GeocodeApi provideGeocodeApi()} method.
     *
     * @see {@link com.ralsato.AndroidModule#provideGeocodeApi()}
     */
    public static final class ProvideGeocodeApiProvidesAdapter extends ProvidesBinding<GeocodeApi> implements Provider<GeocodeApi> {
        /**
         * Holds the module so get() can reach the application's string resources through it.
         */
        private final AndroidModule module;

        public ProvideGeocodeApiProvidesAdapter(AndroidModule module) {
            // The false singleton flag matches the missing @Singleton on provideGeocodeApi, so
            // each request for GeocodeApi builds a new REST client.
            super("com.ralsato.api.GeocodeApi", false, "com.ralsato.AndroidModule", "provideGeocodeApi");
            this.module = module;
            setLibrary(true);
        }

        @Override public GeocodeApi get() {
            // Each call runs the module's builder chain again.
            return module.provideGeocodeApi();
        }
    }
}
