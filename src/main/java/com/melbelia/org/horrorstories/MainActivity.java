package com.melbelia.org.horrorstories;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen.
 */
public class MainActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public boolean dayNightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getPreferences(MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
