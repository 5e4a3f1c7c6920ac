package com.melbelia.org.horrorstories;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.options.OptionsBottomSheet;
import app.options.OptionsViewModel;

import com.melbelia.org.horrorstories.model.Index;

import java.util.List;

/**
 * The main screen: shows the current page and opens the options sheet.
 */
public class MainActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public boolean dayNightMode;
    public OptionsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getPreferences(MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.options_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OptionsBottomSheet().show(getSupportFragmentManager(), "options");
            }
        });
        // Shared with OptionsBottomSheet, which gets the same activity-scoped view model.
        viewModel = new ViewModelProvider(this).get(OptionsViewModel.class);
        final TextView pageTextView = findViewById(R.id.page_text_view);
        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                pageTextView.setText(getString(R.string.page, page + 1));
            }
        });
        viewModel.indexList.observe(this, new Observer<List<Index>>() {
            @Override
            public void onChanged(List<Index> index) {
                if (index == null) return;
                // The last page, zero-based like progress.
                int lastPage = 0;
                for (Index item : index) lastPage = Math.max(lastPage, item.getRealPageEnd());
                viewModel.maxProgress.setValue(lastPage - 1);
            }
        });
        viewModel.pageSelection.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                viewModel.progress.setValue(page);
            }
        });
        // The current page starts at 0; a recreated activity keeps the view model's.
        if (viewModel.progress.getValue() == null) viewModel.progress.setValue(0);
    }

}
