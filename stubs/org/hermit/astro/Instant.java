// Stand-in for the hermit astro library's Instant, which no registry serves: only the time
// formatting that the app calls.
package org.hermit.astro;

import java.util.Locale;

public class Instant {
    /**
     * Decimal hours as "HH:MM" on a 24-hour clock; hours past midnight on either side wrap round.
     */
    public static String timeAsHm(double hours) {
        int minutes = (int) Math.round(hours * 60) % (24 * 60);
        if (minutes < 0)
            minutes += 24 * 60;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
