/*
 * Fragment that shows one month of moon phases in a grid, with one cell per day. onCreate builds
 * the adapter from the MoonPhasesMain calendar and the screen density, and onCreateView attaches
 * it. Tapping a cell passes that day's calendar to the host activity, and refresh swaps in a new
 * adapter for another month.
 */
package com.quavitia.moonphases.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.quavitia.moonphases.MoonPhasesMain;

import java.util.Calendar;

import simon.sander.moonphases.R;

/**
 * Class for creating month view fragment.
 */
public class MonthViewFragment extends Fragment {

  public static final String MONTH_VIEW_DIALOG_DATE_PARAMETER = "MONTH_VIEW_DIALOG_DATE_PARAMETER";
  public static final int MONTH_VIEW_DATE_REQUEST_CODE = 100;
  public static final int MONTH_VIEW_DATE_RESULT_CODE = 101;
  MonthViewImageAdapter currentAdapter;
  private GridView gridView;
  private DisplayMetrics metrics;

  private void initializeGridView(View v) {

    gridView = (GridView) v.findViewById(R.id.monthViewGv);
    Animation animInfoChildBottom = AnimationUtils.makeInChildBottomAnimation(v.getContext());
    gridView.startAnimation(animInfoChildBottom);
    gridView.setSelector(R.drawable.selection_border);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        if (null != v) {
          // The tag is the per-day Calendar stored by MonthViewImageAdapter.getView, and the cast
          // assumes the host is a MainActivity.
          Calendar cal = (Calendar) v.getTag();
          ((MainActivity) getActivity()).setDay(cal);
          v.setSelected(true);
        }
      }
    });

    gridView.setAdapter(currentAdapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Calendar cal = MoonPhasesMain.getInstance().getCal();

    metrics = new DisplayMetrics();
    // Only densityDpi is used, to size the grid cells inside the adapter.
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

    // The adapter computes every day's image in its constructor, so this work happens before any
    // view is inflated.
    currentAdapter = new MonthViewImageAdapter(getContext(), metrics.densityDpi, cal);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.month_view_fragment, container, false);

    initializeGridView(v);

    return v;
  }

  public void refresh(Calendar cal) {

    // gridView exists only after onCreateView; before that the call is ignored and the adapter
    // built in onCreate stays in place.
    if (null != gridView) { // Layout not ready yet
      currentAdapter = new MonthViewImageAdapter(gridView.getContext(), metrics.densityDpi, cal);
      gridView.setAdapter(currentAdapter);
    }
  }

}
