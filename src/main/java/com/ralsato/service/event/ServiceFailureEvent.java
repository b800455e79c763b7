/*
 * Base for failure events, holding an error list that is either given directly or built from a
 * RetrofitError through FilipErrorList.newInstance.
 */
package com.ralsato.service.event;

import com.ralsato.api.FilipErrorList;

import retrofit.RetrofitError;

public class ServiceFailureEvent {

	public FilipErrorList theErrors;

	public ServiceFailureEvent(final FilipErrorList theErrors) {
		this.theErrors  = theErrors;
	}

	public ServiceFailureEvent(final RetrofitError e) {
		this.theErrors = FilipErrorList.newInstance(e);
	}

}
