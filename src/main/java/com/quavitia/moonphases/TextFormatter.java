/*
 * Turns the state of a MoonPhasesBase into display strings, using labels, plural forms and date
 * patterns from Android resources reached through the given Context. Most formatters take an
 * includeText flag: when it is true they add a localized label around the value, and when it is
 * false they return the bare value. Name-based lookups pass the lowercased toString of the phase,
 * zodiac sign or plant sign to Res as a resource name, so those resource names must match.
 * formatLargeWidgetText combines several of the other formatters into one multi-line block.
 */
package com.quavitia.moonphases;

import android.content.Context;
import android.content.res.Resources;

import com.quavitia.common.Res;
import com.quavitia.common.TimeUtils;
import com.quavitia.moonphases.core.MoonPhasesBase;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import simon.sander.moonphases.R;

public class TextFormatter {

    // FORMAT DATE

    public static String formatDate(MoonPhasesBase moonPhases, Context context) {
        // The pattern comes from the date_format string resource, so each locale can order the
        // fields its own way; a new formatter is built on every call.
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault());
        return sdf.format(moonPhases.getCal().getTime());
    }

    public static String formatMonthYear(MoonPhasesBase moonPhases) {
        // Full month name followed by the year, in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        return sdf.format(moonPhases.getCal().getTime());
    }

    // FORMAT AGE

    public static String formatAge(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        // Stays empty unless includeText is set, in which case a space and the localized "old"
        // label follow the duration.
        String oldText = "";
        if (includeText)
            oldText = " " + context.getString(R.string.old);

        // The unit labels are lowercased before TimeUtils builds the days-and-hours text from the
        // age.
        return TimeUtils.getDaysAndHours(moonPhases.getAge(), context.getString(R.string.days).toLowerCase(), context.getString(R.string.hours).toLowerCase()) + oldText;
    }

    // FORMAT DAYS TO NEXT

    public static String formatDaysToNextFullMoon(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        String result = "";
        int mDays = moonPhases.getDaysToNextFullMoon();

        Resources res = context.getResources();
        // getQuantityString picks the plural form for mDays and also substitutes mDays into it, so
        // 1 and 5 can get different wording.
        String formattedDays = res.getQuantityString(R.plurals.numberOfDays, mDays, mDays);
        String mInText = res.getString(R.string.in);
        // With text the result reads next, full moon, the "in" label, then the count; without it,
        // only "in" and the count.
        if (includeText)
            result = context.getString(R.string.next) + " " + context.getString(R.string.full_moon) + " " + mInText + "  " + formattedDays;
        else
            result = mInText + " " + formattedDays;

        return result;
    }

    public static String formatDaysToNextNewMoon(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        String result = "";
        // Same layout as the full-moon version, with the new_moon label and getDaysToNextNewMoon
        // as the count.
        int mDays = moonPhases.getDaysToNextNewMoon();

        Resources res = context.getResources();
        String formattedDays = res.getQuantityString(R.plurals.numberOfDays, mDays, mDays);
        String mInText = res.getString(R.string.in);
        if (includeText)
            result = context.getString(R.string.next) + " " + context.getString(R.string.new_moon) + " " + mInText + "  " + formattedDays;
        else
            result = mInText + " " + formattedDays;

        return result;
    }

    // FORMAT LATITUDE

    private static String formatLatitude(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        String result = "";
        // "#.##" keeps at most two decimals, drops trailing zeros and uses the default locale's
        // separator, so 46.0512 prints as "46.05" and 15.0 as "15".
        if (includeText)
            result = context.getString(R.string.latitude) + " " + new DecimalFormat("#.##").format(moonPhases.getLatitude());
        else
            result = new DecimalFormat("#.##").format(moonPhases.getLatitude());

        return result;
    }

    // FORMAT LONGITUDE

    private static String formatLongitude(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        String result = "";
        if (includeText)
            result = context.getString(R.string.longitude) + " " + new DecimalFormat("#.##").format(moonPhases.getLongitude());
        else
            result = new DecimalFormat("#.##").format(moonPhases.getLongitude());

        return result;
    }

    // FORMAT DISTANCE

    private static String formatDistance(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        String result = "";

        // When includeText is set, the distance label and the earthRadius unit bracket the number.
        DecimalFormat df = new DecimalFormat("#.##");
        if (includeText)
            result = context.getString(R.string.distance) + " " + df.format(moonPhases.getDistance()) + " " + context.getString(R.string.earthRadius);
        else
            result = df.format(moonPhases.getDistance());

        return result;
    }

    // FORMAT RISE TIME, SET TIME

    private static String formatRiseTime(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        String result = "";
        if (includeText)
            result = context.getString(R.string.rises_at) + " " + moonPhases.getRiseTime();
        else
            result = moonPhases.getRiseTime();

        return result;
    }

    private static String formatSetTime(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        String result = "";
        if (includeText)
            result = context.getString(R.string.sets_at) + " " + moonPhases.getSetTime();
        else
            result = moonPhases.getSetTime();

        return result;
    }

    // FORMAT strings

    public static String formatLargeWidgetText(MoonPhasesBase moonPhases, Context context) {
        // Builds five lines: the phase in its zodiac sign, the age, days to the next full moon,
        // days to the next new moon, and finally the rise and set times.
        String dataString = getPhaseString(moonPhases, context) + " " + context.getString(R.string.in) + " " + getZodiac(moonPhases, context) + ",\n"
                + formatAge(moonPhases, context, true) + "\n"
                + formatDaysToNextFullMoon(moonPhases, context, true) + ",\n"
                + formatDaysToNextNewMoon(moonPhases, context, true);
        // The illuminated fraction joins the fourth line after a comma, and the rise and set times
        // share the fifth.
        dataString += ", " + formatIllumFract(moonPhases, context, true) + "\n" + formatRiseTime(moonPhases, context, true) + ", " + formatSetTime(moonPhases, context, true);
        return dataString;
    }

    private static String formatExposure(CameraSettings cs, Context context, boolean includeText) {
        String result = "";

        // The exposure string comes entirely from ExposureCalc; only the optional label prefix is
        // added here.
        result = ExposureCalc.calculateExposure(cs);

        if (includeText)
            result = context.getString(R.string.exposure) + ": " + result;

        return result;
    }

    // FORMAT ILLUMINATED FRACTION

    public static String formatIllumFract(MoonPhasesBase moonPhases, Context context, boolean includeText) {
        String result = "";

        // Same two-decimal format as the coordinates; "%" is appended to the number as given, so
        // 45.5 shows as "45.5%".
        DecimalFormat df = new DecimalFormat("#.##");
        if (includeText)
            result = df.format(moonPhases.getIlluminatedFraction()) + "% " + context.getString(R.string.lit);
        else
            result = df.format(moonPhases.getIlluminatedFraction()) + "%";

        return result;
    }

    // FORMAT PHASE, PLANT, ZODIAC

    public static String getPhaseString(MoonPhasesBase moonPhases, Context context) {
        String result = "";
        // The phase's toString, lowercased, is the resource name handed to Res; a phase that
        // prints as "Abc" looks up "abc".
        result = Res.getString(context, moonPhases.getPhase().toString().toLowerCase());
        return result;
    }

    public static String getZodiac(MoonPhasesBase moonPhases, Context context) {
        String result = "";
        result = Res.getString(context, moonPhases.getZodiacSign().toString().toLowerCase());
        return result;
    }

    public static int getZodiacRes(MoonPhasesBase moonPhases, Context context) {
        // Uses the same lowercased sign name, but resolves it to a drawable resource id instead of
        // a string.
        return Res.getDrawable(context, moonPhases.getZodiacSign().toString().toLowerCase());
    }

    public static String getZodiacDesc(MoonPhasesBase moonPhases, Context context) {
        String result = "";
        // Appending "_desc" to the lowercased sign name selects the description resource, for
        // example "abc_desc".
        result = Res.getString(context, moonPhases.getZodiacSign().toString().toLowerCase() + "_desc");
        return result;
    }

    // FORMAT PLANT

    public static String getPlant(MoonPhasesBase moonPhases, Context context) {
        String result = "";
        // Plant lookups mirror the zodiac ones and are keyed on the lowercased plant sign name.
        result = Res.getString(context, moonPhases.getPlantSign().toString().toLowerCase());
        return result;
    }

    public static int getPlantRes(MoonPhasesBase moonPhases, Context context) {
        return Res.getDrawable(context, moonPhases.getPlantSign().toString().toLowerCase());
    }

    public static String getPlantDesc(MoonPhasesBase moonPhases, Context context) {
        String result = "";
        result = Res.getString(context, moonPhases.getPlantSign().toString().toLowerCase() + "_desc");
        return result;
    }

}
