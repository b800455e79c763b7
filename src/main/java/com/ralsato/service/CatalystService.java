/*
 * Sends Catalyst requests for pass-key generation, user and device creation, device lookup and
 * user update, and reports every outcome on the Otto bus instead of returning it. Each call runs
 * on the I/O scheduler and then posts its event from the Android main thread. That event holds
 * either a success status plus the response, or a status derived from the error plus an empty
 * response. parseCatalystUser builds a CatalystUser, the body type the create and update requests
 * take, from the app's User and Device models.
 */
package com.ralsato.service;

import com.ralsato.api.catalyst.CatalystApi;
import com.ralsato.api.catalyst.models.CatalystResponse;
import com.ralsato.api.catalyst.models.CatalystUser;
import com.ralsato.model.Device;
import com.ralsato.model.User;
import com.ralsato.model.common.BaseResponse;
import com.ralsato.service.event.CatalystEvent;
import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
public class CatalystService {

    private Bus bus;
    private CatalystApi catalystApi;
    /**
     * Builder is kept so that error paths can build a Retrofit instance for BaseResponse.create.
     */
    private Retrofit.Builder retrofit;

    @Inject
    public CatalystService(Bus bus, CatalystApi catalystApi, Retrofit.Builder retrofit) {
        this.bus = bus;
        this.catalystApi = catalystApi;
        this.retrofit = retrofit;
    }

    public void generatePassKey(String iccid) {
        catalystApi.generatePassKey(iccid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(catalystResponse -> {
                    bus.post(new CatalystEvent.PassKeyGeneration(BaseResponse.SUCCESS, catalystResponse));
                }, throwable -> {
                    // A new Retrofit is built from the shared builder on each failure and handed
                    // with the throwable to BaseResponse.create. Subscribers get
                    // CatalystResponse.empty() in place of a real response.
                    bus.post(new CatalystEvent.PassKeyGeneration(BaseResponse.create(throwable, retrofit.build()), CatalystResponse.empty()));
                });
    }

    public void createUserAndDevice(CatalystUser catalystUser) {
        catalystApi.createUserAndDevice(catalystUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(catalystResponse -> {
                    bus.post(new CatalystEvent.CreateUserAndDevice(BaseResponse.SUCCESS, catalystResponse));
                }, throwable -> {
                    bus.post(new CatalystEvent.CreateUserAndDevice(BaseResponse.create(throwable, retrofit.build()), CatalystResponse.empty()));
                });
    }

    public void fetchDeviceDetails(String deviceId) {
        catalystApi.fetchDeviceDetails(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(catalystResponse -> {
                    bus.post(new CatalystEvent.FetchDeviceDetails(BaseResponse.SUCCESS, catalystResponse));
                }, throwable -> {
                    bus.post(new CatalystEvent.FetchDeviceDetails(BaseResponse.create(throwable, retrofit.build()), CatalystResponse.empty()));
                });
    }

    public void updateUser(CatalystUser catalystUser) {
        // The user's email is read here and sent as the first argument alongside the full user, so
        // catalystUser must not be null when this is called.
        catalystApi.updateUser(catalystUser.email, catalystUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(catalystResponse -> {
                    bus.post(new CatalystEvent.UpdateUser(BaseResponse.SUCCESS, catalystResponse));
                }, throwable -> {
                    bus.post(new CatalystEvent.UpdateUser(BaseResponse.create(throwable, retrofit.build()), CatalystResponse.empty()));
                });
    }

    /**
     * Copies identity, contact and address fields from user and device into a new CatalystUser.
     * Only the country is transformed, through countryCodeIso3FromCountryId.
     */
    public CatalystUser parseCatalystUser(User user, Device device) {
        CatalystUser catalystUser = new CatalystUser();

        catalystUser.externalId = user.getId();
        catalystUser.iccid = device.getIccid();

        catalystUser.email = user.getEmail();
        catalystUser.firstName = user.getFirstName();
        catalystUser.lastName = user.getLastName();
        catalystUser.phoneNumber = user.getPhone();
        catalystUser.addressLine1 = user.getStreetAddress();
        catalystUser.addressCity = user.getCity();
        catalystUser.addressState = user.getState();
        catalystUser.addressPostcode = user.getZipCode();
        catalystUser.addressCountry = countryCodeIso3FromCountryId(user.getCountryId());

        return catalystUser;
    }

    /**
     * Maps the app's numeric country id to a code: 1 gives CAN, 2 gives USA and 23 gives MEX. Any
     * other id, such as 5, gives the literal Unspecified.
     */
    private String countryCodeIso3FromCountryId(int CountryId) {

        switch (CountryId) {
            case 1:
                return "CAN";
            case 2:
                return "USA";
            case 23:
                return "MEX";
            default:
                return "Unspecified";
        }

    }
}
