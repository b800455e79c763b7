/*
 * Holds one event type, which carries the list of safe zones stored by reference without copying.
 */
package com.ralsato.service.event;

import com.ralsato.model.SafeZone;

import java.util.List;

public class SafeZoneEvent {
	// CHECKSTYLE:OFF

	public static class Get {

		public List<SafeZone> theSafeZones;

		public Get(final List<SafeZone> theSafeZones) {
			this.theSafeZones = theSafeZones;
		}
	}
}
