/*
 * Ota event payloads inside a holder class with a private constructor. Each names its device, and
 * Check and GetChangeLog add an Ota object or a change log.
 */
package com.ralsato.service.event;

import com.ralsato.model.ChangeLog;
import com.ralsato.model.Device;
import com.ralsato.model.Ota;

public class OtaEvent {
	// CHECKSTYLE:OFF

	private OtaEvent() {
	}

	/**
	 * These classes are not final, so unlike most event types here they can be subclassed.
	 */
	public static class Start {

		public Device theDevice;

		public Start(final Device theDevice) {
			this.theDevice = theDevice;
		}
	}

	public static class Check {

		public Device theDevice;
		public Ota	  theOta;

		public Check(final Device theDevice,
					 final Ota    theOta) {
			this.theDevice  = theDevice;
			this.theOta 	 = theOta;
		}
	}

	public static class GetChangeLog {

		public Device    theDevice;
		public ChangeLog theChangeLog;

		public GetChangeLog(final Device    theDevice,
							final ChangeLog theChangeLog) {
			this.theDevice = theDevice;
			this.theChangeLog = theChangeLog;
		}
	}
}
