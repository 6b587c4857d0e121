// Stand-in for the hermit geo library's Position, which no registry serves: a place on Earth in
// degrees, as far as the app's own code and the astro stand-in use it.
package org.hermit.geo;

public class Position {
    private final double latitude;
    private final double longitude;

    private Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Position fromDegrees(double latitude, double longitude) {
        return new Position(latitude, longitude);
    }

    public double getLatDegs() {
        return latitude;
    }

    public double getLonDegs() {
        return longitude;
    }
}
