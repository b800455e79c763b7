/*
 * Holds account event payloads: a failure event that carries an error list, and a success event
 * that carries a single contact.
 */
package com.ralsato.service.event;

import com.ralsato.api.FilipErrorList;
import com.ralsato.model.contact.Contact;

public class AccountEvent {
	// CHECKSTYLE:OFF

	public static final class GetFailed extends ServiceFailureEvent {

		public GetFailed(FilipErrorList theErrors) {
			super(theErrors);
		}

	}

	public static final class Get {

		public Contact theContact;

		public Get(final Contact theContact) {
			this.theContact = theContact;
		}
	}
}
