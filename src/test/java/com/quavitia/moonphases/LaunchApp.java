/*
 * Builds MainActivity through Robolectric's full lifecycle from either a launcher intent or a view
 * intent. It reads ten text fields, pairing an id array with a label array. It then draws the
 * window's decor view into an ARGB_8888 bitmap and saves it as a PNG. Native graphics mode makes
 * the drawing produce real pixels.
 */
package com.quavitia.moonphases;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavitia.moonphases.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

import simon.sander.moonphases.R;

/**
 * Starts the app as the launcher does (or from a moon://open?date=yyyy-MM-dd link when -Ddate is
 * given), prints the main screen's texts and writes a PNG of it (-Dpng, target/main-screen.png).
 * Not part of the test run: mvn test -Dtest=LaunchApp [-Ddate=2025-01-13]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        String date = System.getProperty("date");
        Intent intent = date == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("moon://open?date=" + date));
        // Naming the class explicitly lets Robolectric build the activity while keeping the
        // intent's action and data.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() drives the activity through create, start, resume and becoming visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // ids and labels must stay the same length and in matching order; the loop pairs them by
        // index.
        int[] ids = {R.id.currentDateTv, R.id.ageTv, R.id.moonPhaseTv, R.id.daysToNextFullMoonTv,
                R.id.daysToNextNewMoonTv, R.id.zodiac, R.id.plant, R.id.moonRiseTv, R.id.moonSetTv,
                R.id.illuminatedFractionTv};
        String[] labels = {"Date", "Age", "Phase", "Days to next full moon", "Days to next new moon",
                "Zodiac", "Plant", "Moon rise", "Moon set", "Illuminated"};
        for (int i = 0; i < ids.length; i++)
            System.out.println(labels[i] + ": " + ((TextView) activity.findViewById(ids[i])).getText());

        // Runs the posted work, so layout has happened and the decor view has a size before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the view still measures zero wide or high.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }
}
