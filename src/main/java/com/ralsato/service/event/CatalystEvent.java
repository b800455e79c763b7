/*
 * Wraps Catalyst service responses into event objects. Base keeps both the generic response and
 * the Catalyst response, and logs the response message at error level whenever the response is not
 * the SUCCESS instance. Each subclass then reads one string from the Catalyst data map, but only
 * when the generic response reports success and the Catalyst error code is 1. In every other case
 * that field is null.
 */
package com.ralsato.service.event;

import com.ralsato.api.catalyst.models.CatalystResponse;
import com.ralsato.model.common.BaseResponse;

import timber.log.Timber;

public class CatalystEvent {

    public static class Base {

        public final BaseResponse response;
        public final CatalystResponse catalystResponse;

        public Base(final BaseResponse response,
                    final CatalystResponse catalyst_response) {

            this.response          = response;
            this.catalystResponse  = catalyst_response;

            // This is a reference comparison, so any instance other than SUCCESS itself has its
            // message logged.
            if (response != BaseResponse.SUCCESS) {

                Timber.e(response.message);

            }
        }

    }

    public static final class CreateUserAndDevice extends CatalystEvent.Base {

        public final String urlRegistration;

        public CreateUserAndDevice(final BaseResponse response,
                                   final CatalystResponse catalyst_response) {
            super(response, catalyst_response);

            // The entry is read with toString() and no null check, so the data map must contain
            // urlRegistration whenever the code is 1.
            if (response.isSuccessfull() && catalyst_response.errorCode() == 1) {

                this.urlRegistration        = catalyst_response.data().get("urlRegistration").toString();

            } else {

                this.urlRegistration    = null;

            }
        }

    }

    public static final class FetchDeviceDetails extends CatalystEvent.Base {

        public final String phoneNumber;

        public FetchDeviceDetails(final BaseResponse response,
                                  final CatalystResponse catalyst_response) {
            super(response, catalyst_response);

            if (response.isSuccessfull() && catalyst_response.errorCode() == 1) {

                // Prefixes the stored msisdn with a plus sign; for example, 15551234567 becomes
                // +15551234567.
                this.phoneNumber = "+" + catalyst_response.data().get("msisdn").toString();

            } else {

                this.phoneNumber = null;

            }
        }

    }

    public static final class UpdateUser extends CatalystEvent.Base {

        public final String urlConfirmation;

        public UpdateUser(final BaseResponse response,
                          final CatalystResponse catalyst_response) {
            super(response, catalyst_response);

            if (response.isSuccessfull() && catalyst_response.errorCode() == 1) {

                // Unlike the other subclasses, a missing urlConfirmation entry yields null here
                // instead of reaching toString().
                final Object urlConfirmation = catalyst_response.data().get("urlConfirmation");

                this.urlConfirmation = urlConfirmation != null ? urlConfirmation.toString() : null;

            } else {

                this.urlConfirmation   = null;

            }
        }

    }

    public static final class PassKeyGeneration extends CatalystEvent.Base {

        public final String passKey;

        public PassKeyGeneration(final BaseResponse response,
                                 final CatalystResponse catalyst_response) {
            super(response, catalyst_response);

            if (response.isSuccessfull() && catalyst_response.errorCode() == 1) {

                this.passKey = catalyst_response.data().get("passKey").toString();

            } else {

                this.passKey = null;

            }
        }

    }

}
