/*
 * Tests TimeSpanFormat, whose pattern letters choose the units and their order for a span given as
 * start and end milliseconds. The largest unit in the pattern absorbs larger time: 5 430 000 ms is
 * 1 h 30 min 30 s, so "M" gives 90 minutes and "hm" drops the seconds. "MH" keeps the same split
 * but lists the units in pattern order. formatObject returns the same split as Countdown fields.
 */
package com.quavitia.moonphases.core;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class TimeSpanFormatTest {
    private static final long HOUR = 3600_000L;

    @Test
    public void spanAsText() {
        assertEquals("1 day, 2 hours", new TimeSpanFormat("DH").format(0, 26 * HOUR));
        assertEquals("1 hour, 30 minutes", new TimeSpanFormat("hm").format(0, 5_430_000));
        assertEquals("90 minutes", new TimeSpanFormat("M").format(0, 5_430_000));
        assertEquals("30 minutes, 1 hour", new TimeSpanFormat("MH").format(0, 5_430_000));
        assertEquals("2 seconds, 500 milliseconds", new TimeSpanFormat("SN").format(0, 2_500));
    }

    @Test
    public void spanAsCountdown() {
        // 366 days + 1 h + 61 s splits into 1 year of 365 days, plus 1 day, 1 hour, 1 minute and 1
        // second.
        TimeSpanFormat.Countdown c = new TimeSpanFormat("YDHMS").formatObject(0, (366 * 24 + 1) * HOUR + 61_000);
        assertEquals(1, c.years);
        assertEquals(1, c.days);
        assertEquals(1, c.hours);
        assertEquals(1, c.minutes);
        assertEquals(1, c.seconds);
    }

    @Test
    public void badFormatsAndNegativeSpansAreRefused() {
        // Refused: a blank pattern, a null pattern, the unknown letter X, and a start after the
        // end.
        assertThrows(RuntimeException.class, () -> new TimeSpanFormat(" "));
        assertThrows(RuntimeException.class, () -> new TimeSpanFormat(null));
        assertThrows(RuntimeException.class, () -> new TimeSpanFormat("DX"));
        assertThrows(RuntimeException.class, () -> new TimeSpanFormat("D").format(HOUR, 0));
        assertThrows(RuntimeException.class, () -> new TimeSpanFormat("D").formatObject(HOUR, 0));
    }
}
