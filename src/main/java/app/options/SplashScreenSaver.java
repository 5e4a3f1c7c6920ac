/*
 * Sets the "splash_screen" flag in the activity's shared preferences to true whenever the task's
 * compute runs; the value written never depends on any state, and null is returned as there is no
 * result.
 */
package app.options;

import android.content.SharedPreferences;

import com.melbelia.org.horrorstories.MainActivity;

import async.ResultTask;

public class SplashScreenSaver extends ResultTask {
    public final MainActivity activity;

    public SplashScreenSaver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Object compute() {
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("splash_screen", true);
        editor.apply();
        return null;
    }
}
