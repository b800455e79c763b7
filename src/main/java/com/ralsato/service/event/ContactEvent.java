/*
 * Defines contact event payloads: image results keyed by contact id, a delete failure that wraps
 * an exception, and events built on Base. Base stores a response and logs its message whenever it
 * is not the SUCCESS constant. GetContacts and Add also carry the contact list or the added
 * contact, while Edit and Delete carry only the response.
 */
package com.ralsato.service.event;

import android.graphics.Bitmap;

import com.ralsato.model.common.BaseResponse;
import com.ralsato.model.contact.Contact;
import com.ralsato.model.contact.ContactList;

import timber.log.Timber;

public class ContactEvent {
	// CHECKSTYLE:OFF
	public static final class GetImageFailed {

		public int theContactId;

		public GetImageFailed(final int theContactId) {
			this.theContactId = theContactId;
		}
	}

	public static final class GetImage {

		public int	  theContactId;
		public Bitmap theImage;

		public GetImage(final int theContactId,
						final Bitmap theImage) {
			this.theContactId   = theContactId;
			this.theImage       = theImage;
		}
	}

	public static final class DeleteFailed extends ErrorEvent {

		public DeleteFailed(final Exception e) {
			super(e);
		}
	}

	public static class Base {

		public final BaseResponse response;

		public Base(final BaseResponse response) {

			this.response = response;

			// The response must be non-null, because any value other than the SUCCESS instance has
			// its message field read for logging.
			if (response != BaseResponse.SUCCESS) {

				Timber.e(response.message);

			}
		}

	}

	public static final class GetContacts extends ContactEvent.Base {

		public final ContactList contactList;

		public GetContacts(final BaseResponse response,
						   final ContactList contactList) {
			super(response);
			this.contactList = contactList;
		}

	}

	public static final class Edit extends Base {

		public Edit(final BaseResponse response) {
			super(response);
		}

	}

	public static final class Add extends Base {

		public final Contact contact;

		public Add(final BaseResponse response,
				   final Contact contact) {
			super(response);
			this.contact = contact;
		}

	}

	public static final class Delete extends Base {

		public Delete(final BaseResponse response) {
			super(response);
		}

	}
}
