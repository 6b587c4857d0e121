/*
 * The eight phases in the order of the lunar cycle.
 */
package com.quavitia.moonphases.core;

public enum PhaseType {
	NewMoon, WaxingCrescent, FirstQuarter, WaxingGibbous, FullMoon, WaningGibbous, LastQuarter, WaningCrescent
}
