/*
 * Picks the zodiac for getPlantSign: Tropical uses the longitude unchanged, while Sidereal shifts
 * it 23 degrees.
 */
package com.quavitia.moonphases.core;

public enum ZodiacTypes {

	Tropical, Sidereal
}
