package com.quavitia.moonphases.core;

/**
 * The signs in order along the ecliptic, each thirty degrees wide.
 */
public enum ZodiacSignType {
	Aries, Taurus, Gemini, Cancer, Leo, Virgo, Libra, Scorpio, Sagittarius, Capricorn, Aquarius, Pisces;

	/**
	 * The sign's upper bound in degrees of ecliptic longitude: 30 for Aries up to 360 for Pisces.
	 */
	public double Value() {
		return (ordinal() + 1) * 30;
	}
}
