/*
 * Writes the activity's current dayNightMode flag to its shared preferences under "day_night_mode"
 * whenever the task's compute runs, and returns null because there is no result to deliver.
 */
package app.options;

import android.content.SharedPreferences;

import com.melbelia.org.horrorstories.MainActivity;

import async.ResultTask;

public class DayNightSaver extends ResultTask {
    public final MainActivity activity;

    public DayNightSaver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Object compute() {
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("day_night_mode", activity.dayNightMode);
        editor.apply();
        return null;
    }
}
