package com.quavitia.moonphases.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A lunar eclipse found with the app's own moon model: a full moon close enough to the ecliptic
 * for the moon to pass through the Earth's shadow. latitude and longitude, in degrees, are the
 * place on Earth where the moon stands overhead at its middle.
 */
public class LunarEclipse {
	private static final long MINUTE = 60 * 1000L;
	private static final long DAY = 24 * 60 * MINUTE;
	/** Largest ecliptic latitude, in degrees, at which the full moon still meets the shadow. */
	private static final double MAX_LATITUDE = 1.5;
	private static final double OBLIQUITY = Math.toRadians(23.4393);

	public final long time;
	public final double latitude;
	public final double longitude;

	private LunarEclipse(long time, double latitude, double longitude) {
		this.time = time;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * The first lunar eclipse after the given time, in milliseconds.
	 */
	public static LunarEclipse next(long after) {
		MoonPhasesBase m = new MoonPhasesBase();
		double before = phaseAngle(m, after), mid = phaseAngle(m, after + DAY);
		for (long t = after; ; t += DAY) {
			double next = phaseAngle(m, t + 2 * DAY);
			// a full moon lies between t and t + 2 days when the phase angle is least at t + 1 day
			if (mid < before && mid <= next) {
				long lo = t, hi = t + 2 * DAY;
				while (hi - lo > MINUTE) {
					long m1 = lo + (hi - lo) / 3, m2 = hi - (hi - lo) / 3;
					if (phaseAngle(m, m1) < phaseAngle(m, m2)) hi = m2;
					else lo = m1;
				}
				m.setDay(new Date(lo));
				if (lo > after && Math.abs(m.getLatitude()) < MAX_LATITUDE)
					return at(lo, m);
			}
			before = mid;
			mid = next;
		}
	}

	private static double phaseAngle(MoonPhasesBase m, long time) {
		m.setDay(new Date(time));
		return m.getPhaseAngle();
	}

	/**
	 * The place below the moon: declination and right ascension from the ecliptic position, less
	 * the Greenwich sidereal time.
	 */
	private static LunarEclipse at(long time, MoonPhasesBase m) {
		double lon = Math.toRadians(m.getLongitude()), lat = Math.toRadians(m.getLatitude());
		double dec = Math.asin(Math.sin(lat) * Math.cos(OBLIQUITY) + Math.cos(lat) * Math.sin(OBLIQUITY) * Math.sin(lon));
		double ra = Math.atan2(Math.sin(lon) * Math.cos(OBLIQUITY) - Math.tan(lat) * Math.sin(OBLIQUITY), Math.cos(lon));
		double gmst = 280.46061837 + 360.98564736629 * ((time / (double) DAY) - 10957.5);
		double east = Math.toDegrees(ra) - gmst;
		east = ((east % 360) + 540) % 360 - 180;
		return new LunarEclipse(time, Math.toDegrees(dec), east);
	}

	public String DateString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
	}
}
