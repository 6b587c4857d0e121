/*
 * Splits a span of milliseconds into the units named by a format string of letters Y, D, H, M, S
 * and N, in any case. The string is parsed once into options; each call then divides the span from
 * the largest requested unit down. Each unit takes the quotient and passes the remainder on.
 * Results come back as text in the format's letter order, such as "1 day, 1 hour", or as a
 * Countdown. Every call rewrites the same optionsAsRequested map, so calls on one instance share
 * that state.
 */
package com.quavitia.moonphases.core;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class TimeSpanFormat {
	private static final String EMPTY = "";
	private static final String SPACE = " ";
	private static final String SEPARATOR = ", ";

	private final String format;
	/**
	 * Requested units in the order first seen in the format; values are rewritten by each call.
	 */
	private final LinkedHashMap<TimeSpanFormatOption, Integer> optionsAsRequested =
			new LinkedHashMap<TimeSpanFormatOption, Integer>();
	/**
	 * The same units sorted largest first, the order in which the span is divided.
	 */
	private final List<TimeSpanFormatOption> optionsOrdered = new ArrayList<TimeSpanFormatOption>();

	public TimeSpanFormat(String format) {
		// Null, empty or blank formats are rejected before parsing.
		if (format == null || format.trim().equals(EMPTY)) {
			throw new RuntimeException("Format must be supplied");
		}
		this.format = format;
		processFormat();
	}
	
	public class Countdown {
		 public int years;
	     public int days;
	     public int hours;
	     public int minutes;
	     public int seconds;
	     public LunarEclipse le;
	}
	
	private Countdown buildArray(long milliseconds) {
		Countdown countdownObj = new Countdown();
		int value;

		// Fills optionsAsRequested as a side effect; the returned remainder of the smallest unit
		// is dropped.
		for (TimeSpanFormatOption option : optionsOrdered) {
			milliseconds = determineUnitValue(milliseconds, option);
		}

		// populate array
		for (TimeSpanFormatOption option : optionsAsRequested.keySet()) {
			value = optionsAsRequested.get(option);
			
			switch (option) {
			case Y: countdownObj.years = value; break;
			case D: countdownObj.days = value; break;
			case H: countdownObj.hours = value; break;
			case M: countdownObj.minutes = value; break;
			case S: countdownObj.seconds = value; break;
			}
		}

		return countdownObj;
	}

	private String buildFormattedString(long milliseconds) {
		int value;
		for (TimeSpanFormatOption option : optionsOrdered) {
			milliseconds = determineUnitValue(milliseconds, option);
		}
		StringBuilder builder = new StringBuilder();
		for (TimeSpanFormatOption option : optionsAsRequested.keySet()) {
			if (builder.length() > 0) builder.append(SEPARATOR);
			value = optionsAsRequested.get(option);
			builder.append(value);
			// Singular only for exactly 1, so a zero span gives "0 days".
			builder.append(SPACE + (value == 1 ? option.text : option.textPlural));
		}
		return builder.toString();
	}

	private long determineUnitValue(long milliseconds, TimeSpanFormatOption option) {
		// For example, 90,061,000 ms with "dhm": D gives 1 and leaves 3,661,000; H gives 1 and
		// leaves 61,000; M gives 1, and the last 1,000 ms are dropped. A unit left out folds into
		// smaller ones, so two days with "h" gives 48 hours.
		int unitValue = option.equals(TimeSpanFormatOption.N) ? (int) milliseconds : (int) (milliseconds / option.milliseconds);
		optionsAsRequested.put(option, unitValue);
		// N takes the whole remainder and leaves nothing, so its zero size is never used as a
		// divisor.
		return option.equals(TimeSpanFormatOption.N) ? 0 : milliseconds % option.milliseconds;
	}

	private void processFormat() {
		char[] chars = format.toCharArray();
		TimeSpanFormatOption option;
		for (char charValue : chars) {
			try {
				// Each character must name an option, so a space or any other letter throws. A
				// repeated letter keeps its first position.
				option = TimeSpanFormatOption.valueOf(((Character)charValue).toString().toUpperCase());
				optionsAsRequested.put(option, null);
			} catch (IllegalArgumentException ex) {
				throw new RuntimeException("Value: " + charValue + " is not valid");
			}
		}
		// Sorting by ordinal puts the largest unit first.
		optionsOrdered.addAll(optionsAsRequested.keySet());
		Collections.sort(optionsOrdered, new TimeSpanFormatOptionComparator());
	}

	/**
	 * Format the period between the two calendars provided
	 * as per the underlying format
	 * @param t1 - past calendar
	 * @param t2 - future calendar
	 * @return String
	 */
	public String format(Calendar t1, Calendar t2) {
		return format(t1.getTimeInMillis(), t2.getTimeInMillis());
	}
	

	public Countdown formatObject(Date d1, Date d2) {
		return formatObject(d1.getTime(), d2.getTime());
	}

	/**
	 * Format the period between the two dates provided
	 * as per the underlying format
	 * @param d1 - past date
	 * @param d2 - future date
	 * @return String
	 */
	public String format(Date d1, Date d2) {
		return format(d1.getTime(), d2.getTime());
	}

	public Countdown formatObject(long time1, long time2) {
		long milliseconds = time2 - time1;
		if (milliseconds < 0) throw new RuntimeException("The future date must be greater than or equal to the past date");
		return buildArray(milliseconds);
	}
	
	/**
	 * Format the period between the two times provided
	 * as per the underlying format
	 * @param time1 - past date
	 * @param time2 - future date
	 * @return String
	 */
	public String format(long time1, long time2) {
		long milliseconds = time2 - time1;
		if (milliseconds < 0) throw new RuntimeException("The future date must be greater than or equal to the past date");
		return buildFormattedString(milliseconds);
	}

	/**
	 * The order of the TimeSpanFormatOption enums
	 * next to each is the relative size of each in
	 * milliseconds
	 */
	private enum TimeSpanFormatOption {
		//multiplier 1 - 1 year		365		Y
		//multiplier 2- 1 day		24		D
		//multiplier 3- 1 hour		60		H
		//multiplier 4- 1 minute	60		M
		//multiplier 5- 1 second	1000	S
		//multiplier 6- 1 ms		0		N
		Y(365, "years", "year"),
		D(24, "days", "day"),
		H(60, "hours", "hour"),
		M(60, "minutes", "minute"),
		S(1000, "seconds", "second"),
		N(0, "milliseconds", "millisecond");
		private long milliseconds;
		private long multiplier;
		private String text;
		private String textPlural;
		static {
			for (TimeSpanFormatOption option : TimeSpanFormatOption.values()) {
				// Fills each unit's size in milliseconds after all constants exist, since the
				// sizes depend on the smaller units.
				option.milliseconds = multiplier(option);
			}
		}
		/**
		 * The plural text comes before the singular in the arguments.
		 */
		TimeSpanFormatOption(long multiplier, String textPlural, String text) {
			this.multiplier = multiplier;
			this.textPlural = textPlural;
			this.text = text;
		}
		private static long addMultiplier(long milliseconds, TimeSpanFormatOption currentOption) {
			if (milliseconds == 0) {
				return currentOption.multiplier;
			}
			else {
				return milliseconds * currentOption.multiplier;
			}
		}
		/**
		 * Multiplies this unit's factor by every smaller one. S gives 1000, M gives 60 * 1000 =
		 * 60,000, D gives 86,400,000, and Y gives 31,536,000,000; N falls to default and stays 0.
		 */
		private static long multiplier(TimeSpanFormatOption currentOption) {
			long milliseconds = 0;
			// falls through on purpose: each unit multiplies in all smaller units
			switch (currentOption) {
			case Y: milliseconds = addMultiplier(milliseconds, TimeSpanFormatOption.Y);
			case D: milliseconds = addMultiplier(milliseconds, TimeSpanFormatOption.D);
			case H: milliseconds = addMultiplier(milliseconds, TimeSpanFormatOption.H);
			case M: milliseconds = addMultiplier(milliseconds, TimeSpanFormatOption.M);
			case S: milliseconds = addMultiplier(milliseconds, TimeSpanFormatOption.S);
			default:
			}
			return milliseconds;
		}
	}

	private class TimeSpanFormatOptionComparator implements Comparator<TimeSpanFormatOption> {
		public TimeSpanFormatOptionComparator() {
			super();
		}
		@Override
		public int compare(TimeSpanFormatOption option1, TimeSpanFormatOption option2) {
			// Ordinal difference, so Y sorts before S.
			return option1.ordinal() - option2.ordinal();
		}
	}
}
