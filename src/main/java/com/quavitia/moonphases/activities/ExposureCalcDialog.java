/*
 * Dialog that lets the user pick aperture, ISO and weather and shows the resulting exposure. It
 * edits the CameraSettings object held by the MoonPhasesMain singleton in place, so the choices
 * remain there after the dialog closes. initializeExposureDialog must run first, because it
 * creates the spinners that onItemSelected compares against and the text view it writes to.
 */
package com.quavitia.moonphases.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavitia.dialogs.SimpleFragmentDialog;
import com.quavitia.moonphases.CameraSettings;
import com.quavitia.moonphases.Constants;
import com.quavitia.moonphases.ExposureCalc;
import com.quavitia.moonphases.MoonPhasesMain;

import simon.sander.moonphases.R;

public class ExposureCalcDialog extends SimpleFragmentDialog implements AdapterView.OnItemSelectedListener {
  private TextView exposureResultTW;
  private Spinner apertureSpinner, isoSpinner, weatherSpinner;

  public View initializeExposureDialog(Context context) {

    View dialog = LayoutInflater.from(context).inflate(R.layout.exposure_calc, null, false);

    CameraSettings currentCs = MoonPhasesMain.getInstance().getCS();

    apertureSpinner = (Spinner) dialog.findViewById(R.id.spinnerAperture);
    ArrayAdapter apertureAdapter = new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_spinner_item, Constants.aperture_values);
    apertureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    apertureSpinner.setAdapter(apertureAdapter);
    apertureSpinner.setOnItemSelectedListener(this);
    // Preselection matches by string, so Float.toString must equal an entry exactly: an aperture
    // of 8f becomes "8.0" and would not match an entry written as "8".
    int spinnerPosition = apertureAdapter.getPosition(Float.toString(currentCs.Aperture));
    apertureSpinner.setSelection(spinnerPosition);

    isoSpinner = (Spinner) dialog.findViewById(R.id.spinnerISO);
    ArrayAdapter isoAdapter = new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_spinner_item, Constants.iso_values);
    isoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    isoSpinner.setAdapter(isoAdapter);
    isoSpinner.setOnItemSelectedListener(this);
    spinnerPosition = isoAdapter.getPosition(Integer.toString(currentCs.ISO));
    isoSpinner.setSelection(spinnerPosition);

    weatherSpinner = (Spinner) dialog.findViewById(R.id.spinnerWeather);
    // Weather choices come from the weather_values string array, and the current choice is matched
    // by the localized text from getWeatherText.
    ArrayAdapter<CharSequence> weatherAdapter = ArrayAdapter.createFromResource(dialog.getContext(), R.array.weather_values, android.R.layout.simple_spinner_item);
    weatherAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    weatherSpinner.setAdapter(weatherAdapter);
    weatherSpinner.setOnItemSelectedListener(this);
    spinnerPosition = weatherAdapter.getPosition(currentCs.getWeatherText(dialog.getContext()));
    weatherSpinner.setSelection(spinnerPosition);

    exposureResultTW = (TextView) dialog.findViewById(R.id.exposureResultTW);

    return dialog;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    CameraSettings cs = MoonPhasesMain.getInstance().getCS();

    // parent is compared by identity to tell which spinner fired, and each branch parses the
    // chosen text back into the matching field.
    if (parent == apertureSpinner) {
      cs.Aperture = Float.parseFloat(apertureSpinner.getItemAtPosition(pos).toString());
    }

    if (parent == isoSpinner) {
      cs.ISO = Integer.parseInt(isoSpinner.getItemAtPosition(pos).toString());
    }

    if (parent == weatherSpinner) {
      // setWeather receives the selected text together with the activity's context.
      cs.setWeather(weatherSpinner.getItemAtPosition(pos).toString(), getActivity());
    }

    // recalculate
    cs.Exposure = ExposureCalc.calculateExposure(cs);

    // Every selection in any spinner recomputes the exposure from all current values and shows it.
    exposureResultTW.setText(cs.Exposure);
  }

  /**
   * When nothing is selected, the settings and the displayed result stay unchanged.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
