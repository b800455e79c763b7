/*
 * Base for events that carry a success flag; a failed construction logs a warning naming the
 * concrete subclass.
 */
package com.ralsato.service.event;

import android.util.Log;

public abstract class BaseEvent {

	public boolean isSuccess;

	BaseEvent(boolean isSuccess) {
		if (!isSuccess) {
			Log.w("Event Failure: ", getClass().getName());
		}

		this.isSuccess = isSuccess;
	}
}
