/*
 * Grid adapter that precomputes a moon phase image for every day of a month when it is
 * constructed. It steps the shared MoonPhasesMain instance one day at a time and keeps a snapshot
 * of each day's bitmap, date, full and new moon flags and plant drawable. It then points the
 * instance back at the starting calendar. getView only binds these snapshots to square cells,
 * marks the starting day's cell as selected and tags each cell with its date.
 */
package com.quavitia.moonphases.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitia.moonphases.MoonPhasesMain;
import com.quavitia.moonphases.Settings;
import com.quavitia.moonphases.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import simon.sander.moonphases.R;

class MonthViewImageAdapter extends BaseAdapter {

  private ArrayList<ImageDate> mImageDate;
  private final Calendar mCal;
  /**
   * Cell side in pixels; it is 35 until initialize replaces it with a value based on screen
   * density.
   */
  private int width = 35;

  private int shadow_blur = 1;
  private Settings mSettings;

  MonthViewImageAdapter(Context c, int densityDpi, Calendar cal) {
    mCal = cal;
    initialize(c, densityDpi);
  }

  private void calcPhases(Context c) {

    MoonPhasesMain moonPhases = MoonPhasesMain.getInstance();

    // The clone keeps nextDay() from moving mCal. The shared MoonPhasesMain instance is set back
    // to mCal once the month is done.
    moonPhases.setDay((Calendar) mCal.clone());

    // The cell count comes from the clone's month, for example 30 cells for a 30-day month.
    int num = moonPhases.getCal().getActualMaximum(Calendar.DAY_OF_MONTH);

    mImageDate = new ArrayList<ImageDate>(num);

    boolean parallacticRotation = mSettings.getAllowParallacticRotaton();

    // Only the first of consecutive full/new moon days gets flagged
    boolean fullMoon = false;
    boolean newMoon = false;
    boolean wasFullMoon = false;
    boolean wasNewMoon = false;
    // The was* flags start false, so a full or new moon on the first cell is always flagged.
    for (int i = 0; i < num; i++) {

      boolean isFullMoon = moonPhases.isFullMoon();
      if (isFullMoon && !wasFullMoon)
        fullMoon = true;
      else
        fullMoon = false;
      wasFullMoon = isFullMoon;

      boolean isNewMoon = moonPhases.isNewMoon();
      if (isNewMoon && !wasNewMoon)
        newMoon = true;
      else
        newMoon = false;
      wasNewMoon = isNewMoon;

      // A new full_moon bitmap is decoded for each day before drawPhase shades it.
      Bitmap moonBitmap = BitmapFactory.decodeResource(c.getResources(), R.drawable.full_moon);
      Bitmap bm = moonPhases.drawPhase(moonBitmap, shadow_blur, parallacticRotation);
      mImageDate.add(new ImageDate(bm, moonPhases.getCal(), fullMoon, newMoon, TextFormatter.getPlantRes(moonPhases, c)));
      moonPhases.nextDay();
    }
    moonPhases.setDay(mCal);
  }

  private void initialize(Context c, int densityDpi) {

    TypedValue t = new TypedValue();
    c.getResources().getValue(R.dimen.month_view_scale_factor, t, true);
    // For example, densityDpi 480 with a scale factor of 8.0 gives cells 60 pixels wide; the cast
    // drops any fraction.
    width = (int) (densityDpi / (t.getFloat()));

    shadow_blur = c.getResources().getInteger(R.integer.shadow_blur);

    // mSettings must be set before calcPhases, which reads the parallactic rotation setting from
    // it.
    mSettings = Settings.getInstance(c);

    calcPhases(c);

  }

  @Override
  public int getCount() {
    if (null != mImageDate)
      return mImageDate.size();
    else
      return 0;
  }

  @Override
  public Object getItem(int position) {
    if (null != mImageDate)
      return mImageDate.get(position);
    else
      return null;
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so cells are told apart only by position.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    Context c = parent.getContext();
    LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // The size is set only when a view is freshly inflated; reused views keep the width they were
    // given.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.month_view_icon, parent, false);
      convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
    }
    ImageView iconFullNewIv = ((ImageView) convertView.findViewById(R.id.icon_new_full));
    // Hidden first because views are reused; if both flags were set, the new moon icon would show
    // because it is applied last.
    iconFullNewIv.setVisibility(View.GONE);
    // id is the snapshot taken in calcPhases, and its day number is printed with Locale.US digits.
    ImageDate id = mImageDate.get(position);
    if (id.isFullMoon) {
      iconFullNewIv.setImageResource(R.drawable.full_moon_mv);
      iconFullNewIv.setVisibility(View.VISIBLE);
      Animation animInfoChildBottom = AnimationUtils.makeInChildBottomAnimation(c);
      iconFullNewIv.startAnimation(animInfoChildBottom);
    }
    if (id.isNewMoon) {
      iconFullNewIv.setImageResource(R.drawable.new_moon_mv);
      iconFullNewIv.setVisibility(View.VISIBLE);
      Animation animInfoChildBottom = AnimationUtils.makeInChildBottomAnimation(c);
      iconFullNewIv.startAnimation(animInfoChildBottom);
    }
    ((TextView) convertView.findViewById(R.id.icon_text)).setText(String.format(Locale.US, "%d", id.getDay()));
    ((ImageView) convertView.findViewById(R.id.icon_image)).setImageBitmap(id.image);
    ImageView plantIv = (ImageView) convertView.findViewById(R.id.icon_plant);
    // When the setting is off, the plant view is hidden; when it is on, only its image is set.
    if (mSettings.getShowMonthViewPlantIcon()) {
      int plant_res = id.plantRes;
      plantIv.setImageResource(plant_res);
    } else
      plantIv.setVisibility(View.GONE);

    // The day matching mCal's day of month starts out highlighted; a reused cell loses the mark.
    convertView.setSelected(id.getDay() == mCal.get(Calendar.DAY_OF_MONTH));
    // MonthViewFragment's click handler reads this Calendar to select the tapped day.
    convertView.setTag(id.date);
    return convertView;

  }

  private class ImageDate {
    public Bitmap image;
    public Calendar date;
    boolean isFullMoon = false;
    boolean isNewMoon = false;
    int day = 1;
    int plantRes;

    ImageDate(Bitmap b, Calendar cal, boolean fullMoon, boolean newMoon, int plant_res) {
      image = b;
      // Cloned so that later nextDay calls on the shared calendar cannot change this cell's date.
      date = (Calendar) cal.clone();
      isFullMoon = fullMoon;
      isNewMoon = newMoon;
      day = date.get(Calendar.DAY_OF_MONTH);
      plantRes = plant_res;
    }

    int getDay() {
      return day;
    }
  }

}
