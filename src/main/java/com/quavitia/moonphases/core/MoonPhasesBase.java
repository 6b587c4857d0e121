/*
 * Computes the moon's state for one calendar day through the astro library's Observation, caching
 * the Moon body, an age in days from its own Julian-day formula, and the ecliptic longitude.
 * Navigation methods shift the shared Calendar and call setDay, which recomputes everything
 * through computePhase. Getters then read fields of the cached Moon and return -1 or a placeholder
 * when no reading is available. Phase names, waxing, and zodiac and plant signs come from the
 * cached age and longitude. The full and new moon tests and the drawn shadow use the library's
 * illuminated fraction and phase angle. Counting days to the next full or new moon walks a
 * separate instance forward one day at a time.
 */
package com.quavitia.moonphases.core;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.location.Location;

import com.quavitia.common.BitmapUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.hermit.astro.AstroError;
import org.hermit.astro.Body;
import org.hermit.astro.Moon;
import org.hermit.astro.Observation;
import org.hermit.geo.Position;

public class MoonPhasesBase {

	// #region fields

	public final static int FULL_MOON = 500;
	public final static int NEW_MOON = 600;
	
	public final static int GO_TO_DAY = 400;
	
	private static final String LOG_TAG = "MoonPhasesBase";
	
	/**
	 * Set by each computePhase; every getter checks it for null before reading and falls back when
	 * it is.
	 */
	private Moon moon;
	/**
	 * Replaced by setLocation; computePhase moves its time to the current day before taking the
	 * moon from it.
	 */
	private Observation observation;
	
	/**
	 * Days into the current cycle, in [0, 29.53), from calcAge; drives getPhase and isWaxing.
	 */
	private double age=1;
	public static final double SYNODIC_MONTH = 29.530588853;
	public static final double SYNODIC_MONTH_2 = SYNODIC_MONTH / 2;
	
	/**
	 * Ecliptic longitude in degrees cached by computePhase and read by getZodiacSign and
	 * getPlantSign; -1 when the library gave no value.
	 */
	private double longitude=0;
	
	/**
	 * The current day. setDay keeps the caller's Calendar object itself, so the navigation methods
	 * mutate that same object.
	 */
	private Calendar cal;
	
	private Location location = null;
	/**
	 * Hours added to the moon's rise and set times.
	 */
	private double offset;
	
	// #endregion

	
	// #region constructors
	
	public MoonPhasesBase() {
		// Must run before today(), because computePhase needs the observation this creates.
		this.setLocation(null);
		
		TimeZone tz = TimeZone.getDefault();
		// The zone's offset now, with DST only while it is in force; a +5:30 zone gives 5.5.
		this.offset = tz.getOffset(System.currentTimeMillis())
				/ 1000.0 / 60 / 60; // offset in hours
		this.today();

	}

	// #endregion

	
	// #region methods
	
	public double Normalize(double v) {
		
		// Fractional part, always in [0, 1): 2.3 gives 0.3, and -0.25 gives 0.75 because floor
		// rounds down.
		v = v - Math.floor(v);
		if (v < 0)
			v = v + 1;

		return v;

	}

	
	/**
	 * Reads only year, month and day, so the time of day never changes the result.
	 */
	public double calcAge(Calendar now) {
		double julian_date, year;
		double month, day;
		double a, b, l;

		int y = now.get(Calendar.YEAR);
		int m = now.get(Calendar.MONTH);
		int day_of_month = now.get(Calendar.DAY_OF_MONTH);

		// Counts years from March: January (m = 0) gives year y - 1 and month 10; March (m = 2)
		// keeps year y, and month wraps from 12 to 0.
		year = y - Math.floor((12.0 - (m + 1)) / 10.0);
		month = m + 10.0;
		if (month >= 12)
			month = month - 12.0;

		b = Math.floor((year + 4712.0) * 365.25);

		// Days before the month within the March-based year: month 1 (April) gives floor(31.1) =
		// 31.
		l = Math.floor(month * 30.6 + 0.5);

		day = day_of_month + 59;

		// Julian day number, with the Gregorian calendar correction
		julian_date = b + l + day;
		// Gregorian correction above 2299160. For year 2024, 20.24 + 49 floors to 69; 69 * 0.75
		// floors to 51; 51 - 38 = 13 days are subtracted.
		if (julian_date > 2299160) {
			a = year / 100.0 + 49.0;
			a = Math.floor(Math.floor(a) * 0.75) - 38.0;
			julian_date = julian_date - a;
		}

		// days since the reference date, in synodic months
		julian_date = (julian_date - 2451550.1) / SYNODIC_MONTH;

		// Keeps the fraction of the current cycle and scales it to days, so 0.5 gives 14.765.
		double ag = Normalize(julian_date) * 29.53;

		return ag;
	}
	
	/**
	 * Moves the observation to the calendar's instant before reading the moon, so every getter
	 * reflects that instant; age depends on the date alone.
	 */
	public void computePhase(Calendar cal) {

		observation.setJavaTime(cal.getTimeInMillis());
		moon = observation.getMoon();

		age = calcAge(cal);
		// Must follow the moon assignment above, because getLongitude reads that field.
		longitude = getLongitude();

	}

	public Bitmap drawPhase(Bitmap bitmapOriginal) {
		return drawPhase(bitmapOriginal, 10, false);
	}

	public Bitmap drawPhase(Bitmap bitmapOriginal, boolean rotateBasedOnParallatcticAngle) {
		return drawPhase(bitmapOriginal, 10, rotateBasedOnParallatcticAngle);
	}

	/**
	 * Returns a new bitmap 2*pad larger in each dimension, with the original at (pad, pad) and a
	 * blurred shadow over its dark part. It is rotated 180 degrees in the southern hemisphere,
	 * then by the parallactic angle when asked.
	 */
	public Bitmap drawPhase(Bitmap bitmapOriginal, int pad, boolean rotateBasedOnParallatcticAngle) {
		int size = bitmapOriginal.getWidth();
		int sizePadded = size + 2*pad; //padding

		int sizeHeightPadded = bitmapOriginal.getHeight() + 2*pad;
		
		Bitmap moonImg = Bitmap.createBitmap(sizePadded, sizeHeightPadded, Bitmap.Config.ARGB_8888); //create shadow
		
		// Copied before any drawing, so b starts as a blank transparent canvas of the padded size.
		Bitmap b = moonImg.copy(moonImg.getConfig(), true);

		float sizeF = (float) bitmapOriginal.getWidth();
		float heightF = (float) bitmapOriginal.getHeight();
		// Lit fraction from 0 to 1; term1 is the lit width in pixels, so 0.25 of a 100-pixel moon
		// gives 25.
		float phaseF = (float) getIlluminatedFraction2();
		float term1 = phaseF * sizeF;
		float phaseF2 = (float) 1.0 - phaseF;
		float term1_2 = phaseF2 * sizeF;
		float moveFactor = 1f;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		// Shadow opacity rises with the fraction: 0 gives 205, 0.5 gives 50/2 + 205 = 230, and 1
		// gives 255.
		int paintAlpha = (int) (phaseF*100) / 2 + 205;
		paint.setAlpha(paintAlpha);
		// The blur radius equals pad, so the padding leaves room for the soft edge.
		paint.setMaskFilter(new BlurMaskFilter(pad, BlurMaskFilter.Blur.NORMAL));
		
		Path path = new Path();
		Path path2 = new Path();
		// Flips the arc start angles. With Android's clockwise angles, the outer arc starting at
		// 90 covers the left half when waxing, and starting at -90 it covers the right half when
		// waning.
		float moveFactorReverse = ( (isWaxing()) ? 1 : -1);
		
		// Crescent: the shadow is the outer half-disc joined with half of an ellipse narrowed by
		// term1 on each side. At 0.25 on 100 pixels, that ellipse spans 25.25 to 74.75.
		if (isCrescent()) {
			path.addArc(new RectF(0.0f + term1 + phaseF, 0.0f,
					sizeF - phaseF - term1, heightF), 
					-90 * moveFactor*moveFactorReverse, 180);
		} else if (isGibbous()) {
			path2.addArc(new RectF(0.0f + term1_2 + phaseF2, 0.0f,
					sizeF - phaseF2 - term1_2, heightF), 
					90 * moveFactor*moveFactorReverse, 180);
			path2.addArc(new RectF(0.0f, 0.0f, sizeF, heightF),
					-90 * moveFactor*moveFactorReverse, 180);
		}
		path.addArc(new RectF(0.0f, 0.0f, sizeF, heightF),
				90 * moveFactor*moveFactorReverse, 180);
		Canvas merge = new Canvas(moonImg);
		
		//draw dark circle and paint its shape
		merge.drawPath(path, paint);

		// CLEAR removes the pixels under path2 from the shadow already drawn, so only a thin dark
		// region stays.
		if (isGibbous()) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			merge.drawPath(path2, paint);
		}
		
		Bitmap moonBitmap = bitmapOriginal.copy(Bitmap.Config.ARGB_8888, true);
		Canvas moonCan = new Canvas(b);
		// Original first, shadow on top, both at the pad offset.
		moonCan.drawBitmap(moonBitmap, pad, pad, null);
		moonCan.drawBitmap(moonImg, pad, pad, null);
		if (isSouthernHemisphere()) b = BitmapUtils.RotateBitmap(b, (float) 180);
		if (rotateBasedOnParallatcticAngle) b = BitmapUtils.RotateBitmap(b, (float) getParallacticAngle());
		
		return b;
	}
	
	public double getAge() {
		
		return age;
		
	}
	
	public Calendar getCal() {
		return cal;
	}
	
	/**
	 * Walks a fresh instance with no location forward one day at a time until isFullMoon holds;
	 * returns 0 when the current day already qualifies.
	 */
	public int getDaysToNextFullMoon() {
		MoonPhasesBase m = new MoonPhasesBase();
		m.setDay(this.getCal().getTime());
		int delta=0;
		while (!m.isFullMoon()) {
			m.nextDay();
			delta++;
		}

		return delta;
	}
	
	/**
	 * Same day-by-day walk, stopping when isNewMoon holds.
	 */
	public int getDaysToNextNewMoon() {
		MoonPhasesBase m = new MoonPhasesBase();
		m.setDay(this.getCal().getTime());
		int delta=0;
		while (!m.isNewMoon()) {
			m.nextDay();
			delta++;
		}

		return delta;
	}

	public double getDistance() {
		double ret;
		if (moon != null) {
			try {
				ret = moon.get(Body.Field.EARTH_DISTANCE);
				return ret;
			} catch (AstroError e) {
				e.printStackTrace();
			}
		}
		return -1.0;
	}

    /**
     * The library's phase value times 100, as a percentage; -1 without a reading.
     */
    public double getIlluminatedFraction() {
		if (moon!=null) {
			double domain;
			try {
				domain = moon.get(Body.Field.PHASE);
				return domain * 100.0;
			} catch (AstroError e) {		
				e.printStackTrace();
			}
		}
		return -1;
	}
	
    /**
     * Raw fraction from 0 to 1, used by the drawing and by the full and new moon tests; -1 without
     * a reading.
     */
    public double getIlluminatedFraction2() {
		if (moon!=null) {
			double domain;
			try {
				domain = moon.get(Body.Field.PHASE);
				return domain;
			} catch (AstroError e) {		
				e.printStackTrace();
			}
		}
		return -1;
	}
    
    /**
     * The library value is in radians and is converted to degrees; -1 when moon is null or the
     * read fails.
     */
    public double getLatitude() {
		double ret = -1;
		if (moon != null) {
			try {
				ret = moon.get(Body.Field.EC_LATITUDE);
				return Math.toDegrees(ret);
			} catch (AstroError e) {
				e.printStackTrace();
			}
		}
		return -1.0;
	}

    public Location getLocation() {
        return location;
    }

	public double getLongitude() {
		double ret = -1;
		if (moon != null) {
			try {
				ret = moon.get(Body.Field.EC_LONGITUDE);
				return Math.toDegrees(ret);
			} catch (AstroError e) {
				e.printStackTrace();
			}
		}
		return -1.0;
	}

	public double getMagnitude() {
		double ret = -1;
		if (moon != null) {
			try {
				ret = moon.get(Body.Field.MAGNITUDE);
				return ret;
			} catch (AstroError e) {
				e.printStackTrace();
			}
		}
		return -1.0;
	}

	/**
	 * Degrees, used as the drawing's rotation; -1 without a reading.
	 */
	public double getParallacticAngle() {
		double ret = -1;
		if (moon != null) {
			try {
				ret = moon.get(Body.Field.PARALLACTIC);
				return Math.toDegrees(ret);
			} catch (AstroError e) {
				e.printStackTrace();
			}
		}
		return -1.0;
	}

	/**
	 * Eight names over the age. The boundaries are odd multiples of one sixteenth of the 29.53-day
	 * month (1.84566 is 29.53/16, 5.53699 is three of them), so each name is centred on its point.
	 * Ages from 27.68493 up return to NewMoon.
	 */
	public PhaseType getPhase() {
		PhaseType returnPhase = PhaseType.NewMoon;

		if (age < 1.84566) {
			returnPhase = PhaseType.NewMoon;
		} else if (age < 5.53699) {
			returnPhase = PhaseType.WaxingCrescent;
		} else if (age < 9.22831) {
			returnPhase = PhaseType.FirstQuarter;
		} else if (age < 12.91963) {
			returnPhase = PhaseType.WaxingGibbous;
		} else if (age < 16.61096) {
			returnPhase = PhaseType.FullMoon;
		} else if (age < 20.30228) {
			returnPhase = PhaseType.WaningGibbous;
		} else if (age < 23.99361) {
			returnPhase = PhaseType.LastQuarter;
		} else if (age < 27.68493) {
			returnPhase = PhaseType.WaningCrescent;
		} else {
			returnPhase = PhaseType.NewMoon;
		}

		return returnPhase;

	}

	/**
	 * Radians, as the pi/2 comparison in isGibbous shows; -1 without a reading.
	 */
	public double getPhaseAngle() {
		double ret = -1;
		if (moon != null) {
			try {
				ret = moon.get(Body.Field.PHASE_ANGLE);
				return ret;
			} catch (AstroError e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public PlantType getPlantSign() {
		return getPlantSign(ZodiacTypes.Tropical);
	}
	/**
	 * Sidereal subtracts 23 degrees from the tropical longitude, wrapping below 0 round to 360. The
	 * plant types repeat Fruit, Root, Flower, Leaf, and each sign's Value() acts as its upper bound.
	 */
	public PlantType getPlantSign(ZodiacTypes sidereal) {
		double correction = sidereal == ZodiacTypes.Tropical ? 0 : 23;
		
		// For example, longitude 10 with Sidereal gives (10 - 23 + 360) % 360 = 347.
		double sign = (longitude - correction + 360) % 360;

		if (sign < ZodiacSignType.Aries.Value())
			return PlantType.Fruit;
		else if (sign < ZodiacSignType.Taurus.Value())
			return PlantType.Root;
		else if (sign < ZodiacSignType.Gemini.Value())
			return PlantType.Flower;
		else if (sign < ZodiacSignType.Cancer.Value())
			return PlantType.Leaf;
		else if (sign < ZodiacSignType.Leo.Value())
			return PlantType.Fruit;
		else if (sign < ZodiacSignType.Virgo.Value())
			return PlantType.Root;
		else if (sign < ZodiacSignType.Libra.Value())
			return PlantType.Flower;
		else if (sign < ZodiacSignType.Scorpio.Value())
			return PlantType.Leaf;
		else if (sign < ZodiacSignType.Sagittarius.Value())
			return PlantType.Fruit;
		else if (sign < ZodiacSignType.Capricorn.Value())
			return PlantType.Root;
		else if (sign < ZodiacSignType.Aquarius.Value())
			return PlantType.Flower;
		else if (sign < ZodiacSignType.Pisces.Value())
			return PlantType.Leaf;
		else
			return PlantType.Leaf;
	}

	public String getRiseTime() {
		String riseTimeString = RiseSetFormat.getUndefinedRiseFormat();
		try {
			if  ((moon != null)) {
				// Adds the constructor's offset in hours to the library's hour value before
				// formatting.
				double riseTime = moon.get(Body.Field.RISE_TIME)+offset;
				riseTimeString = RiseSetFormat.getRiseFormat(riseTime);
			}
		} catch (AstroError e) {
			e.printStackTrace();
		}
		return riseTimeString;
	}

	public String getSetTime() {
		String setTimeString = RiseSetFormat.getUndefinedSetFormat();
		try {
			if ( (moon != null)) {
				double setTime = moon.get(Body.Field.SET_TIME)+offset;
				setTimeString = RiseSetFormat.getSetFormat(setTime);
			}
		} catch (AstroError e) {
			e.printStackTrace();
		}
		return setTimeString;
	}

	public ZodiacSignType getZodiacSign() {
		// Uses the cached longitude with no sidereal shift; values at or beyond Pisces.Value()
		// also give Pisces.
		if (longitude < ZodiacSignType.Aries.Value())
			return ZodiacSignType.Aries;
		else if (longitude < ZodiacSignType.Taurus.Value())
			return ZodiacSignType.Taurus;
		else if (longitude < ZodiacSignType.Gemini.Value())
			return ZodiacSignType.Gemini;
		else if (longitude < ZodiacSignType.Cancer.Value())
			return ZodiacSignType.Cancer;
		else if (longitude < ZodiacSignType.Leo.Value())
			return ZodiacSignType.Leo;
		else if (longitude < ZodiacSignType.Virgo.Value())
			return ZodiacSignType.Virgo;
		else if (longitude < ZodiacSignType.Libra.Value())
			return ZodiacSignType.Libra;
		else if (longitude < ZodiacSignType.Scorpio.Value())
			return ZodiacSignType.Scorpio;
		else if (longitude < ZodiacSignType.Sagittarius.Value())
			return ZodiacSignType.Sagittarius;
		else if (longitude < ZodiacSignType.Capricorn.Value())
			return ZodiacSignType.Capricorn;
		else if (longitude < ZodiacSignType.Aquarius.Value())
			return ZodiacSignType.Aquarius;
		else if (longitude < ZodiacSignType.Pisces.Value())
			return ZodiacSignType.Pisces;
		else
			return ZodiacSignType.Pisces;
	}

	/**
	 * The day count comes from a separate instance, so cal is unchanged until the add; setDay then
	 * recomputes.
	 */
	public void goToNextFullMoon() {
		cal.add(Calendar.DAY_OF_MONTH, getDaysToNextFullMoon());
		this.setDay(cal);	
	}

	public void goToNextNewMoon() {
		cal.add(Calendar.DAY_OF_MONTH, getDaysToNextNewMoon());
		this.setDay(cal);	
	}
	
	public boolean isCrescent() {
		// Everything that is not gibbous, including a phase angle of exactly pi/2.
		return !isGibbous();
	}

	public boolean isFullMoon() {
		// phase angle of at most 10 degrees
		return (getIlluminatedFraction2() >= 0.992 && getPhaseAngle() <= 0.174532925);
	}

	/**
	 * With no reading, the -1 fallback is below pi/2, so this returns true.
	 */
	public boolean isGibbous() {
		// phase angle below 90 degrees
		return (getPhaseAngle() < 1.57079633);
	}

	public boolean isNewMoon() {
		// phase angle of at least 170 degrees
		return (getIlluminatedFraction2() <= 0.008 && getPhaseAngle() >= 2.96705973);
	}

	public boolean isSouthernHemisphere() {
		return location != null && location.getLatitude() < 0;
	}

	public boolean isWaning() {
		return !isWaxing();
	}

	public boolean isWaxing() {
		// Half the synodic month is 14.765 days, so age 14.7 is waxing and 14.8 is waning.
		return age<SYNODIC_MONTH_2;
	}

	public void nextDay() {
		// cal is mutated in place, so a Calendar passed to setDay moves too.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		this.setDay(cal);	
	}

	public void nextMonth() {
		cal.add(Calendar.MONTH, 1);
		this.setDay(cal);	
	}


	public void nextWeek() {
		cal.add(Calendar.DAY_OF_MONTH, 7);
		this.setDay(cal);
	}

	public void previousDay() {
		cal.add(Calendar.DAY_OF_MONTH, -1);
		this.setDay(cal);		
	}

	public void previousMonth() {
		cal.add(Calendar.MONTH, -1);
		this.setDay(cal);		
	}

	public void previousWeek() {
		cal.add(Calendar.DAY_OF_MONTH, -7);
		this.setDay(cal);
	}

	/**
	 * Recomputes for the current day, for example after setLocation has replaced the observation.
	 */
	public void refresh() {
		this.computePhase(cal);
	}

	public void setDay(Calendar c) {
		cal = c;

		this.computePhase(cal);

	}

	public void setDay(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		this.setDay(c);
	}

	/**
	 * Builds an observation for the current instant, with no position when location is null. Moon
	 * values stay as they were until setDay or refresh runs.
	 */
	public void setLocation(Location location) {
		this.location = location;

        if (location != null) {
			Position p = Position.fromDegrees(location.getLatitude(), location.getLongitude());
			observation = new Observation(System.currentTimeMillis(), p);
		} else {
			observation = new Observation(System.currentTimeMillis());
		}
	}
	
	public void today() {
		// A new Calendar for now, not shared with any caller.
		cal = Calendar.getInstance();
		this.setDay(cal);
	}
    	// #endregion
}
