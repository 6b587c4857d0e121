// Stand-in for the hermit astro library's Observation, which no registry serves: a time and a
// place on Earth (latitude 0, longitude 0 when none is given) from which the moon is observed.
package org.hermit.astro;

import org.hermit.geo.Position;

public class Observation {
    private long time;
    private final Position position;

    public Observation(long time) {
        this(time, Position.fromDegrees(0, 0));
    }

    public Observation(long time, Position position) {
        this.time = time;
        this.position = position;
    }

    public void setJavaTime(long time) {
        this.time = time;
    }

    public Moon getMoon() {
        return new Moon(time, position);
    }
}
