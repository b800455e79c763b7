/*
 * Supplies application-wide objects to Dagger's graph. Most providers return instances that were
 * passed into the constructor, so the graph shares objects created outside it; Bus, LanguageUtil,
 * DateTimeService and GeocodeApi are created inside the provider methods. The application object
 * provides both the Context and the source of the geocode endpoint string.
 */
package com.ralsato;

import android.content.Context;
import android.location.LocationManager;

import com.ralsato.api.GeocodeApi;
import com.ralsato.util.LanguageUtil;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * With library = true, bindings that nothing injects are not treated as errors.
 */
@Module(library = true)
public class AndroidModule {
    private final RalsaToApplication application;
    private final SessionManager sessionManager;
    private final AppPreferencesManager appPreferencesManager;
    private final ImageManager imageManager;
    private final CountriesManager countriesManager;

    public AndroidModule(RalsaToApplication app,
                         SessionManager sessionManager,
                         AppPreferencesManager appPreferencesManager,
                         ImageManager imageManager,
                         CountriesManager countriesManager){
        this.application = app;
        this.sessionManager = sessionManager;
        this.appPreferencesManager = appPreferencesManager;
        this.imageManager = imageManager;
        this.countriesManager = countriesManager;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }

    @Provides @Singleton
    public LocationManager provideLocationManager(){
        // getSystemService returns Object, so the location service needs a cast.
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides @Singleton public AppPreferencesManager provideAppPreferencesManager() {
        return appPreferencesManager;
    }

    @Provides @Singleton public SessionManager provideSessionManager() {
        return sessionManager;
    }

    @Provides @Singleton public Bus providesBus() {
        // Creates a new bus on every call; @Singleton is what limits the graph to calling this
        // once.
        return new Bus();
    }

    @Provides @Singleton
    public LanguageUtil providesLanguageUtil(){ return new LanguageUtil(); }

    @Provides @Singleton
    public ImageManager provideImageManager(){ return imageManager; }

    @Provides @Singleton
    public CountriesManager provideCountriesManager(){ return countriesManager; }

    @Provides @Singleton
    public DateTimeService provideDateTime(AppPreferencesManager preferencesManager) {
        // The preferences manager comes from the graph, which here resolves to the instance held
        // in appPreferencesManager.
        return new DateTimeService(preferencesManager);
    }

    @Provides GeocodeApi provideGeocodeApi(){
        return new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(application.getString(R.string.geocode_api_url))
                .build().create(GeocodeApi.class);
    }


}
