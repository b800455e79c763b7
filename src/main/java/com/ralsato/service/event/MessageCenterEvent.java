/*
 * Message center event payloads: success and failure pairs for fetching notifications and for
 * deleting them all, where each failure carries an error list.
 */
package com.ralsato.service.event;

import com.ralsato.api.FilipErrorList;
import com.ralsato.model.Notification;

import java.util.List;

public class MessageCenterEvent {
	// CHECKSTYLE:OFF

	public static final class DeleteAllFailed extends ServiceFailureEvent {

		public DeleteAllFailed(FilipErrorList theErrors) {
			super(theErrors);
		}
	}

	/**
	 * Has no fields; only its type tells a receiver the outcome.
	 */
	public static final class DeleteAll {

	}

	public static final class GetFailed extends ServiceFailureEvent {

		public GetFailed(FilipErrorList theErrors) {
			super(theErrors);
		}
	}

	public static final class Get {

		public List<Notification> theNotifications;

		public Get(final List<Notification> theNotifications) {
			this.theNotifications = theNotifications;
		}
	}
}
