/*
 * Turns rise and set times in decimal hours into hour-minute text through the astro library, or
 * returns a fixed placeholder when undefined.
 */
package com.quavitia.moonphases.core;

import org.hermit.astro.Instant;

public class RiseSetFormat {

	public static String getRiseFormat(final double riseTime) {
		return Instant.timeAsHm(riseTime);
	}

	public static String getSetFormat(final double setTime) {
		return Instant.timeAsHm(setTime);
	}

	public static String getUndefinedRiseFormat() {
		return "--:--";
	}

	public static String getUndefinedSetFormat() {
		return "--:--";
	}
}
