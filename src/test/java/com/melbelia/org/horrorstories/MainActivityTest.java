/*
 * Covers MainActivity's start-up under Robolectric: the first page label, the splash that shows
 * only until the splash_screen preference is saved, and the day/night toggle, which must be
 * stored, applied and read back on the next start. A second activity set up in the same test reads
 * the preferences the first one saved.
 */
package com.melbelia.org.horrorstories;

import static com.melbelia.org.horrorstories.Background.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithPreferencesOnTheFirstPage() {
        // setupActivity runs create, start and resume; progress then starts at 0, which is shown
        // as page 1.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.preferences);
        assertEquals("Page 1", ((TextView) activity.findViewById(R.id.page_text_view)).getText().toString());
    }

    @Test
    public void splashShowsOnTheFirstStartOnly() throws Exception {
        final MainActivity first = Robolectric.setupActivity(MainActivity.class);
        View splash = first.findViewById(R.id.splash_view);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Waits for the background SplashScreenSaver to store the flag, so the next start skips
        // the splash.
        idleUntil(() -> first.preferences.getBoolean("splash_screen", false));
        splash.performClick();
        assertEquals(View.GONE, splash.getVisibility());

        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, next.findViewById(R.id.splash_view).getVisibility());
    }

    @Test
    public void dayNightFlipIsStoredAppliedAndRestored() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(controller.get().dayNightMode);
        controller.get().findViewById(R.id.day_night_button).performClick();
        // Waiting on the default night mode means waiting for the saver's result on the main
        // looper.
        idleUntil(() -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
        // The recreated activity reads back the new mode, not the one stored before.
        assertTrue(controller.get().dayNightMode);
        assertTrue(controller.get().preferences.getBoolean("day_night_mode", false));
        controller.pause().stop().destroy();

        // A new start takes the mode from the preferences.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        assertTrue(next.dayNightMode);
        // The night bits of the configuration show that the mode reached the resources.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
