// Stand-in for the hermit astro library's Body, which no registry serves: the fields that the app
// reads from a body, each through get.
package org.hermit.astro;

public abstract class Body {
    public enum Field {
        PHASE, PHASE_ANGLE, EC_LONGITUDE, EC_LATITUDE, EARTH_DISTANCE, MAGNITUDE, PARALLACTIC,
        RISE_TIME, SET_TIME
    }

    public abstract double get(Field field) throws AstroError;
}
