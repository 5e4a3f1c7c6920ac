/*
 * Runs the reader's main screen. onCreate reads the saved night mode from the activity's private
 * preferences and applies it before the activity is set up. It shows a splash view while the
 * splash_screen preference is unset, with a SplashScreenSaver run in the background, and wires the
 * options and day/night buttons. Page state lives in the activity-scoped OptionsViewModel:
 * observers turn progress into the page label, the index list into maxProgress, and each
 * pageSelection into a new progress value. Background saves run on the cached thread pool, and
 * their results come back through the main-thread handler.
 */
package com.melbelia.org.horrorstories;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.options.DayNightSaver;
import app.options.OptionsBottomSheet;
import app.options.OptionsViewModel;
import app.options.SplashScreenSaver;

import async.BackgroundTaskRunner;

import com.melbelia.org.horrorstories.model.Index;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The main screen: shows the current page, opens the options sheet and flips day/night mode.
 */
public class MainActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public boolean dayNightMode;
    public OptionsViewModel viewModel;
    /**
     * Background tasks hand their results back to the main thread through this handler, where
     * views can be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs the background savers; a cached pool creates threads as tasks arrive and reuses idle
     * ones.
     */
    public final Executor executor = Executors.newCachedThreadPool();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getPreferences(MODE_PRIVATE);
        // A missing preference means day mode.
        dayNightMode = preferences.getBoolean("day_night_mode", false);
        // Applied before the delegate is created, so the first start needs no recreation.
        applyDayNightMode();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final View splashView = findViewById(R.id.splash_view);
        // The splash is shown only while splash_screen is false or absent; it goes away when the
        // user taps it, not when the saver finishes.
        if (!preferences.getBoolean("splash_screen", false)) {
            splashView.setVisibility(View.VISIBLE);
            executor.execute(new BackgroundTaskRunner<>(handler, new SplashScreenSaver(this)));
        }
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splashView.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.options_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OptionsBottomSheet().show(getSupportFragmentManager(), "options");
            }
        });
        findViewById(R.id.day_night_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayNightMode = !dayNightMode;
                // Applying recreates the activity, which reads the stored mode: apply only once
                // the saver has stored the new one.
                executor.execute(new BackgroundTaskRunner<>(handler, new DayNightSaver(MainActivity.this) {
                    @Override
                    public void onResult(Object result) {
                        applyDayNightMode();
                    }
                }));
            }
        });

        // Shared with OptionsBottomSheet, which gets the same activity-scoped view model.
        viewModel = new ViewModelProvider(this).get(OptionsViewModel.class);
        final TextView pageTextView = findViewById(R.id.page_text_view);
        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                // progress is zero-based, so progress 0 is shown as page 1 ("Page 1" in the
                // tests).
                pageTextView.setText(getString(R.string.page, page + 1));
            }
        });
        viewModel.indexList.observe(this, new Observer<List<Index>>() {
            @Override
            public void onChanged(List<Index> index) {
                // A null list publishes no maxProgress.
                if (index == null) return;
                // The last page, zero-based like progress.
                int lastPage = 0;
                // Example: if the largest realPageEnd is 14, maxProgress becomes 13; an empty list
                // leaves lastPage at 0 and gives -1.
                for (Index item : index) lastPage = Math.max(lastPage, item.getRealPageEnd());
                viewModel.maxProgress.setValue(lastPage - 1);
            }
        });
        viewModel.pageSelection.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                // A chosen page becomes the current page, which then updates the page label
                // through the progress observer.
                viewModel.progress.setValue(page);
            }
        });
        // The current page starts at 0; a recreated activity keeps the view model's.
        if (viewModel.progress.getValue() == null) viewModel.progress.setValue(0);
    }

    public void applyDayNightMode() {
        // Sets the mode for the whole app, not just this activity.
        AppCompatDelegate.setDefaultNightMode(dayNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
