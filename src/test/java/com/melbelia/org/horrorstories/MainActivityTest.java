package com.melbelia.org.horrorstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithPreferencesOnTheFirstPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.preferences);
        assertEquals("Page 1", ((TextView) activity.findViewById(R.id.page_text_view)).getText().toString());
    }
}
