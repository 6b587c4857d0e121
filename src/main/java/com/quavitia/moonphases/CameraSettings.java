/*
 * Holds the inputs and result of one exposure calculation and maps the weather spinner's text to a
 * numeric factor.
 */
package com.quavitia.moonphases;

import android.content.Context;
import android.widget.ArrayAdapter;

import simon.sander.moonphases.R;

public final class CameraSettings {
    /**
     * Weather factor is 1, 2 or 4, matching positions 0, 1 and 2 of R.array.weather_values;
     * ExposureCalc divides the ISO by it.
     */
    public int Weather = 1;
    public int ISO;
    public float Aperture;
    public int Moonphase;
    public String Exposure;

    public String getWeatherText(Context context) {
        String[] values = context.getResources().getStringArray(R.array.weather_values);
        switch(Weather) {
            case 1:
                return values[0];
            case 2:
                return values[1];
            case 4:
                return values[2];
        }
        return values[0];
    }

    public void setWeather(String weatherText, Context context) {
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(context, R.array.weather_values, android.R.layout.simple_spinner_item);
        // getPosition returns -1 for text not in the array, and the default case turns that into
        // factor 1.
        int pos = spinnerAdapter.getPosition(weatherText);
        switch (pos) {
            case 1:
                this.Weather = 2;
                break;
            case 2:
                this.Weather = 4;
                break;
            default:
                this.Weather = 1;
                break;
        }
    }
}
