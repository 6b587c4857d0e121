// Stand-in for the hermit astro library's Moon, which no registry serves. It computes the moon for
// real through commons-suncalc. Units are those the app reads: PHASE the lit fraction 0..1;
// PHASE_ANGLE, EC_LONGITUDE, EC_LATITUDE and PARALLACTIC in radians; EARTH_DISTANCE in earth
// radii; RISE_TIME and SET_TIME in decimal hours of universal time on the observation's day.
package org.hermit.astro;

import org.hermit.geo.Position;
import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonPosition;
import org.shredzone.commons.suncalc.MoonTimes;
import org.shredzone.commons.suncalc.util.JulianDate;
import org.shredzone.commons.suncalc.util.Vector;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

public class Moon extends Body {
    private static final double EARTH_RADIUS_KM = 6378.14;

    private final ZonedDateTime time;
    private final Position position;

    Moon(long time, Position position) {
        this.time = java.time.Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC);
        this.position = position;
    }

    @Override
    public double get(Field field) throws AstroError {
        switch (field) {
            case PHASE:
                return MoonIllumination.compute().on(time).execute().getFraction();
            case PHASE_ANGLE:
                // suncalc's phase is this angle in degrees, signed by waxing or waning
                return Math.toRadians(Math.abs(MoonIllumination.compute().on(time).execute().getPhase()));
            case EC_LONGITUDE:
                // suncalc gives it from about -7 degrees up; the app reads 0..2pi
                return (ecliptic().getPhi() + 2 * Math.PI) % (2 * Math.PI);
            case EC_LATITUDE:
                return ecliptic().getTheta();
            case EARTH_DISTANCE:
                return position().getDistance() / EARTH_RADIUS_KM;
            case MAGNITUDE:
                double i = Math.toDegrees(get(Field.PHASE_ANGLE));
                return -12.73 + 0.026 * i + 4e-9 * Math.pow(i, 4);
            case PARALLACTIC:
                return Math.toRadians(position().getParallacticAngle());
            case RISE_TIME:
                return hoursOfDay(times().getRise(), "rise");
            case SET_TIME:
                return hoursOfDay(times().getSet(), "set");
            default:
                throw new AstroError("Unknown field " + field);
        }
    }

    /** Geocentric ecliptic longitude (phi) and latitude (theta); suncalc names it equatorial. */
    private Vector ecliptic() {
        return org.shredzone.commons.suncalc.util.Moon.positionEquatorial(new JulianDate(time));
    }

    private MoonPosition position() {
        return MoonPosition.compute().on(time).at(position.getLatDegs(), position.getLonDegs()).execute();
    }

    private MoonTimes times() {
        return MoonTimes.compute().on(time.truncatedTo(ChronoUnit.DAYS)).utc()
                .at(position.getLatDegs(), position.getLonDegs()).oneDay().execute();
    }

    private double hoursOfDay(ZonedDateTime event, String what) throws AstroError {
        if (event == null)
            throw new AstroError("The moon does not " + what + " on " + time.toLocalDate());
        return ChronoUnit.SECONDS.between(time.truncatedTo(ChronoUnit.DAYS), event) / 3600.0;
    }
}
