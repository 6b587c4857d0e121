/*
 * Plain JUnit tests of MoonPhasesBase's phase, zodiac, plant, countdown and rise or set results at
 * fixed UTC instants. They also test LunarEclipse.next and ExposureCalc on the MoonPhasesMain
 * singleton's camera settings. The helper at() builds a fresh MoonPhasesBase and sets its day from
 * a UTC calendar. One test changes the default zone, and the zone saved when the test instance was
 * created is put back after each test.
 */
package com.quavitia.moonphases.core;

import com.quavitia.moonphases.CameraSettings;
import com.quavitia.moonphases.ExposureCalc;
import com.quavitia.moonphases.MoonPhasesMain;

import org.junit.After;
import org.junit.Test;

import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MoonPhasesBaseTest {
    /**
     * JUnit builds a new instance for each test, so this holds the zone that was in force just
     * before that test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Instant.parse needs an ISO-8601 instant ending in Z, so every time here is universal time.
     */
    private static Calendar utc(String time) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(Instant.parse(time).toEpochMilli());
        return c;
    }

    private static MoonPhasesBase at(String time) {
        MoonPhasesBase m = new MoonPhasesBase();
        m.setDay(utc(time));
        return m;
    }

    @Test
    public void knownPhasesSignsAndPlants() {
        MoonPhasesBase full = at("2025-01-13T22:27:00Z");
        assertTrue(full.isFullMoon());
        assertFalse(full.isNewMoon());
        assertEquals(PhaseType.FullMoon, full.getPhase());
        assertEquals(ZodiacSignType.Cancer, full.getZodiacSign());
        assertEquals(PlantType.Leaf, full.getPlantSign());

        MoonPhasesBase newMoon = at("2025-01-29T12:36:00Z");
        assertTrue(newMoon.isNewMoon());
        assertEquals(PhaseType.NewMoon, newMoon.getPhase());
        assertEquals(ZodiacSignType.Aquarius, newMoon.getZodiacSign());
        assertEquals(PlantType.Flower, newMoon.getPlantSign());

        MoonPhasesBase quarter = at("2025-01-06T23:56:00Z");
        assertEquals(PhaseType.FirstQuarter, quarter.getPhase());
        assertEquals(ZodiacSignType.Aries, quarter.getZodiacSign());
        assertEquals(PlantType.Fruit, quarter.getPlantSign());
        assertEquals(PlantType.Leaf, quarter.getPlantSign(ZodiacTypes.Sidereal)); // sidereal Pisces

        MoonPhasesBase taurus = at("2025-01-08T00:00:00Z"); // 31 degrees of longitude
        assertEquals(ZodiacSignType.Taurus, taurus.getZodiacSign());
        assertEquals(PlantType.Root, taurus.getPlantSign());
        assertEquals(PlantType.Fruit, taurus.getPlantSign(ZodiacTypes.Sidereal));

        MoonPhasesBase latePisces = at("2026-11-20T00:00:00Z"); // 357 degrees of longitude
        assertEquals(ZodiacSignType.Pisces, latePisces.getZodiacSign());
        assertEquals(PlantType.Leaf, latePisces.getPlantSign());
    }

    @Test
    public void phasesFollowEachOtherThroughAMonth() {
        MoonPhasesBase m = at("2025-01-29T12:00:00Z");
        PhaseType last = m.getPhase();
        int changes = 0;
        for (int day = 0; day < 30; day++) {
            m.nextDay();
            PhaseType p = m.getPhase();
            if (p != last) {
                assertEquals((last.ordinal() + 1) % 8, p.ordinal());
                changes++;
            }
            last = p;
        }
        assertEquals(8, changes);
    }

    @Test
    public void daysToTheNextFullAndNewMoon() {
        // The full moon is at 22:27 on 13 January. From 8 January 00:00 that is 5 days 22.5 hours
        // away and gives 6. From 12:00 it is 5 days 10.5 hours away and gives 5. Neither flooring
        // nor ceiling fits both results.
        assertEquals(6, at("2025-01-08T00:00:00Z").getDaysToNextFullMoon());
        assertEquals(5, at("2025-01-08T12:00:00Z").getDaysToNextFullMoon());
        assertEquals(0, at("2025-01-13T22:27:00Z").getDaysToNextFullMoon());
        assertEquals(0, at("2025-01-29T12:36:00Z").getDaysToNextNewMoon());
        MoonPhasesBase m = at("2025-01-08T12:00:00Z");
        m.goToNextNewMoon();
        assertEquals(29, m.getCal().get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void riseAndSetInTheLocalZone() {
        // Etc/GMT-10 is ten hours ahead of UTC, because the POSIX sign is reversed. So 18:03
        // becomes 04:03 and 05:33 becomes 15:33. Kolkata's +5:30 gives 23:33.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-10"));
        MoonPhasesBase m = at("2025-01-13T22:27:00Z");
        assertEquals("04:03", m.getRiseTime()); // 18:03 universal time
        assertEquals("15:33", m.getSetTime());
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        assertEquals("23:33", at("2025-01-13T22:27:00Z").getRiseTime());
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("--:--", at("2026-12-17T12:00:00Z").getSetTime()); // no moonset that day
    }

    @Test
    public void nextLunarEclipse() {
        LunarEclipse march = LunarEclipse.next(Instant.parse("2025-01-01T00:00:00Z").toEpochMilli());
        // Times are checked to within ten minutes. Passing march.time back in returns the
        // following eclipse in September, not March again.
        assertEquals(Instant.parse("2025-03-14T06:59:00Z").toEpochMilli(), march.time, 10 * 60_000);
        assertEquals(2.7, march.latitude, 1);
        assertEquals(-103, march.longitude, 2);
        LunarEclipse september = LunarEclipse.next(march.time);
        assertEquals(Instant.parse("2025-09-07T18:12:00Z").toEpochMilli(), september.time, 10 * 60_000);
    }

    @Test
    public void exposureSteps() {
        // getCS reads from the shared singleton, so setDay here decides its Moonphase value: 256
        // at this full moon and 1 at the new moon below.
        MoonPhasesMain.getInstance().setDay(utc("2025-01-13T22:27:00Z")); // low moon latitude
        CameraSettings cs = MoonPhasesMain.getInstance().getCS();
        assertEquals(256, cs.Moonphase);
        cs.Aperture = 11;
        cs.ISO = 100;
        cs.Weather = 1;
        assertEquals("1/60", ExposureCalc.calculateExposure(cs)); // within a stop of 1/ISO s
        cs.Weather = 4;
        // Weather 4 instead of 1 lengthens 1/60 to 1/15, which is two stops longer (60 / 4 = 15).
        assertEquals("1/15", ExposureCalc.calculateExposure(cs));
        cs.Aperture = 1.4f;
        cs.ISO = 6400;
        cs.Weather = 1;
        // The result is also stored in cs.Exposure.
        assertEquals("Possible Overexposure", ExposureCalc.calculateExposure(cs));
        assertEquals("Possible Overexposure", cs.Exposure);

        MoonPhasesMain.getInstance().setDay(utc("2025-01-29T12:36:00Z"));
        cs = MoonPhasesMain.getInstance().getCS();
        assertEquals(1, cs.Moonphase);
        cs.Aperture = 11;
        cs.ISO = 100;
        assertEquals("3.6666667", ExposureCalc.calculateExposure(cs)); // eight stops over 1/60
    }
}
