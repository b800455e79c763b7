/*
 * Loads the country list through AccountApi, puts a configured default country first, and hands
 * the result to a single registered listener. A fetch starts when the API is set, and again when a
 * listener registers before any fetch has succeeded. The success handler fills mCountries and sets
 * mCompleted, so a listener that registers later is answered at once from the stored list.
 * Failures reach the listener only through onCountriesFailed.
 */
package com.ralsato;

import android.content.Context;

import com.ralsato.api.FilipCallback;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class CountriesManager {
    private static final String TAG = CountriesManager.class.getSimpleName();
    private List<Country> mCountries;
    private Callbacks mCallbacks;
    private AccountApi mAccountApi;
    private Context mcontext;
    /**
     * Set only by a successful fetch; until then, registering a listener sends a new request
     * instead of replying from mCountries.
     */
    private boolean mCompleted = false;

    public CountriesManager(Context context) {
        mcontext = context;
        mCountries = new ArrayList<>();
    }
    public void setAccountApi(AccountApi accountApi) {
        mAccountApi = accountApi;
        if (mAccountApi != null) {
            CountryCallback callback = new CountryCallback(mcontext);
            Timber.i("Retrieving countries...");
            mAccountApi.getCountries(callback);
        } else {
            Timber.e( "setAccountApi Error: AccountApi is null");
        }
    }

    public void setonCountriesUpdated(Callbacks callbacks) {
        if (callbacks != null) {
            mCallbacks = callbacks;
            if (mCompleted) {
                mCallbacks.onCountriesUpdated(mCountries);
            } else {
                if (mAccountApi != null) {
                    CountryCallback callback = new CountryCallback(mcontext);
                    Timber.i("Retrieving countries...");
                    mAccountApi.getCountries(callback);
                } else {
                    Timber.e("setAccountApi Error: AccountApi is null");
                }
            }
        } else {
            Timber.e("setonCountriesUpdated: callbacks is null");
        }
    }
    /**
     * Counts the stored list, which stays empty until a fetch succeeds.
     */
    public int getCount(){
        return mCountries.size();
    }

    public interface Callbacks {
        void onCountriesUpdated(List<Country> countries);
        void onCountriesFailed();
    }

    private class CountryCallback extends FilipCallback<List<Country>> {
        CountryCallback(Context context) {
            super(context);
        }

        @Override
        public void success(List<Country> countries, Response response) {
            // A new list replaces the old one rather than clearing it, so a list already handed to
            // a listener is not changed by a later fetch.
            mCountries = new ArrayList<>();

            // Sort countries of names
            Collections.sort(countries, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));

            // Add default country first on the list
            int passedDefaultCountryId = Integer.valueOf(mcontext.getString(R.string.default_country_id));
            // The resource is parsed with Integer.valueOf, so a non-numeric value throws here, and
            // zero means no default. Example: the sorted list Argentina(1), Brazil(3), Chile(2)
            // with default 3 becomes Brazil, Argentina, Chile.
            if (passedDefaultCountryId != 0) {
                for (Iterator<Country> it = countries.iterator(); it.hasNext(); ) {
                    Country country = it.next();
                    if (country.getId() == passedDefaultCountryId) {
                        mCountries.add(country);
                        // Removing the match from the received list, which this method also sorted
                        // in place, stops addAll below from adding it a second time; break stops
                        // at the first matching id.
                        it.remove();
                        break;
                    }
                }
            }

            // Add countries
            mCountries.addAll(countries);

            if (mCountries!= null) {
                mCompleted = true;
                if (mCallbacks != null) {
                    mCallbacks.onCountriesUpdated(mCountries);
                }
            } else {
                Timber.e("CountryCallback Error: countries is null");
                if (mCallbacks != null) {
                    mCallbacks.onCountriesFailed();
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            Timber.e("Unable to retrieve countries. %s", (error != null && error.getMessage() != null) ? error.getMessage() : "");
            if (mCallbacks != null) {
                mCallbacks.onCountriesFailed();
            }
        }
    }
}
