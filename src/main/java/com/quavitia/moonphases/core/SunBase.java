/*
 * Builds an Observation for a latitude and longitude at construction time and takes the sun from
 * it. It reports that observation's rise and set times as text or as Dates, and whether the
 * current time lies between them. Each reading subtracts TIMEZONE_OFFSET from the library's hour
 * value. Failures are caught and printed, leaving the default result.
 */
package com.quavitia.moonphases.core;

import android.location.Location;

import com.quavitia.common.AppUtils;
import com.quavitia.common.TimeUtils;

import java.util.Calendar;
import java.util.Date;

import org.hermit.astro.Body;
import org.hermit.astro.Observation;
import org.hermit.astro.Sun;
import org.hermit.geo.Position;

public class SunBase {

	/**
	 * Read once when the class loads and shared by all instances.
	 */
	public static int TIMEZONE_OFFSET = AppUtils.getTimeZoneOffsetInHours();
	private Sun sun;

	private Position position = null;

	private Observation observation;
	
	// #region constructors

	public SunBase(final double latitude, final double longitude) {
		this.position = Position.fromDegrees(latitude, longitude);

		if (this.position != null) {
			observation = new Observation(System.currentTimeMillis(),
					position);
		} else {
			observation = new Observation(System.currentTimeMillis());
		}

		sun = observation.getSun();
	}
	
	public SunBase(Location location) {
		this(location.getLatitude(), location.getLongitude());
	}
	
	// #endregion

	// #region methods

	public String getRiseTime() {
		String riseTimeString = RiseSetFormat.getUndefinedRiseFormat();
		try {

			final double riseTime = sun.get(Body.Field.RISE_TIME) - TIMEZONE_OFFSET;

			riseTimeString = RiseSetFormat.getRiseFormat(riseTime);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return riseTimeString;
	}

	public Date getRiseTime2() {
		Date riseD = new Date();

		try {
			double riseTime = sun.get(Body.Field.RISE_TIME) - TIMEZONE_OFFSET;
			// Decimal hours counted from today's local midnight, so 6.5 adds 23,400,000 ms; on
			// failure the Date keeps the current time.
			riseD.setTime(getMidnight() + (long) (riseTime * 3600000));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return riseD;
	}

	public String getSetTime() {
		String setTimeString = RiseSetFormat.getUndefinedSetFormat();
		try {
		
			final double setTime = sun.get(Body.Field.SET_TIME) - TIMEZONE_OFFSET;

			setTimeString = RiseSetFormat.getSetFormat(setTime);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return setTimeString;
	}

	public Date getSetTime2() {
		Date setD = new Date();
		
		try {
			
			double setTime = sun.get(Body.Field.SET_TIME) - TIMEZONE_OFFSET;
			setD.setTime(getMidnight() + (long) (setTime * 3600000));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return setD;
	}

	/**
	 * Today's local midnight in milliseconds; the decimal hours of rise and set count from it.
	 */
	private static long getMidnight() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * Returns true by default, including when a reading fails.
	 */
	public boolean isDayTime() {
		boolean isDayTime = true;

		try {

			double riseTime = sun.get(Body.Field.RISE_TIME) - TIMEZONE_OFFSET;
			double setTime = sun.get(Body.Field.SET_TIME) - TIMEZONE_OFFSET;

			Calendar cal = Calendar.getInstance();
			double nowTime = TimeUtils.getDecimalHours(cal);

			// Daytime only when rise <= now <= set, with all three in decimal hours of the current
			// day.
			if (!(nowTime >= riseTime)
					|| !(nowTime <= setTime)) {
				isDayTime = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDayTime;
	}

	// #endregion
}
