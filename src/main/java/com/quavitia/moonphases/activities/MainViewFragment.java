/*
 * Fragment that shows a single moon image, with the current phase shadow drawn by the
 * MoonPhasesMain singleton. The image is built when the view is created and rebuilt on refresh,
 * and each build reads the parallactic rotation setting.
 */
package com.quavitia.moonphases.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavitia.moonphases.MoonPhasesMain;
import com.quavitia.moonphases.Settings;

import simon.sander.moonphases.R;

public class MainViewFragment extends Fragment {
  ImageView monthViewIv;
  ImageView exposureIv;
  TextView detailTv;
  RelativeLayout.LayoutParams layoutParams;
  private ImageView moonPhaseIv;

  private final DisplayMetrics metrics = new DisplayMetrics();

  private void phaseRiseSetIllum(View v) {
    moonPhaseIv = (ImageView) v.findViewById(R.id.moonPhaseIv);
    // The image slides in from the bottom each time the view is created.
    Animation animInfoChildBottom = AnimationUtils.makeInChildBottomAnimation(v.getContext());
    moonPhaseIv.startAnimation(animInfoChildBottom);
    prepareBitmap(moonPhaseIv);
  }

  private void prepareBitmap(ImageView imageView) {

    // The shadow_blur integer resource is passed to drawPhase as its second argument.
    int res = imageView.getContext().getResources().getInteger(R.integer.shadow_blur);

    // A fresh bitmap is decoded from the moon drawable on every call, and drawPhase then produces
    // the shaded image from it.
    Bitmap moonBitMap = BitmapFactory.decodeResource(imageView.getContext().getResources(), R.drawable.moon);
    Bitmap shadow = MoonPhasesMain.getInstance().drawPhase(moonBitMap, res,
        Settings.getInstance(imageView.getContext()).getAllowParallacticRotaton());
    imageView.setImageBitmap(shadow);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.main_view_fragment, container, false);
    phaseRiseSetIllum(v);

    return v;
  }

  public void refresh() {
    // moonPhaseIv is set only in onCreateView, so a refresh before the view exists does nothing.
    if (null != moonPhaseIv) { // Layout not ready yet
      prepareBitmap(moonPhaseIv);
    }
  }

}
