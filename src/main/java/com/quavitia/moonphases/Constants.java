package com.quavitia.moonphases;

public class Constants {
    /** Float.toString of each aperture, as ExposureCalcDialog matches them. */
    public static final String[] aperture_values = {"1.4", "2.0", "2.8", "4.0", "5.6", "8.0", "11.0", "16.0", "22.0"};
    /** Integer.toString of each ISO value. */
    public static final String[] iso_values = {"50", "100", "200", "400", "800", "1600", "3200", "6400"};
}
