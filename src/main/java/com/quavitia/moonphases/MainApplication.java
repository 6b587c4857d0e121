package com.quavitia.moonphases;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.quavitia.moonphases.activities.MainActivity;

import simon.sander.moonphases.R;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GATracker.initializeGa(this);
    }

    /**
     * Sets the theme chosen in the settings; call it before the activity's views are made.
     */
    public static void setAppTheme(Activity activity) {
        switch (Settings.getInstance(activity).getAppTheme()) {
            case "Oasis":
                activity.setTheme(R.style.MPTheme_Oasis);
                break;
            case "Sunset":
                activity.setTheme(R.style.MPTheme_Sunset);
                break;
            default:
                activity.setTheme(R.style.MPTheme_Default);
        }
    }

    /**
     * Starts the main screen anew in a fresh task, telling it that the app was restarted.
     */
    public static void restartApp(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra(MainActivity.APP_RESTART, true);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }
}
