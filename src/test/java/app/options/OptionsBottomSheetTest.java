/*
 * Exercises the options sheet through the real main screen under Robolectric. Each test starts
 * MainActivity, dismisses the splash, taps the options button and waits until the shipped index
 * fills three rows. The tests then check the rows' text and shifted page bounds, the heading
 * hidden after a failed load, the index offset parsing, bold marking of the row that holds the
 * current page, the seek bar's two-way link to the view model, and that tapping a row moves the
 * main screen's page. The activity is destroyed after each test.
 */
package app.options;

import static com.melbelia.org.horrorstories.Background.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.options.list.IndexAdapter;

import com.melbelia.org.horrorstories.MainActivity;
import com.melbelia.org.horrorstories.R;
import com.melbelia.org.horrorstories.model.Index;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class OptionsBottomSheetTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    OptionsBottomSheet sheet;
    RecyclerView list;

    @Before
    public void openSheetFromMainScreen() throws Exception {
        // setup drives the activity through create, start and resume, so its view model and
        // buttons are ready.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.splash_view).performClick();
        activity.findViewById(R.id.options_button).performClick();
        // Commits the sheet's show transaction now so findFragmentByTag can find it.
        activity.getSupportFragmentManager().executePendingTransactions();
        sheet = (OptionsBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("options");
        list = sheet.binding.recyclerView;
        // The index loads in the background; waiting for three child rows makes the cell lookups
        // below reliable.
        idleUntil(() -> list.getChildCount() == 3);
    }

    // Later tests' night mode changes would recreate an activity left open, sheet and all.
    @After
    public void closeApp() {
        controller.pause().stop().destroy();
    }

    TextView cell(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    void assertBold(boolean... rows) {
        for (int row = 0; row < rows.length; row++) {
            Typeface typeface = cell(row, R.id.title_text).getTypeface();
            // A row counts as bold only when its title has a typeface whose style is exactly BOLD;
            // a null typeface counts as not bold.
            assertEquals("row " + row, rows[row], typeface != null && typeface.getStyle() == Typeface.BOLD);
        }
    }

    @Test
    public void listsTheShippedIndexShiftedByItsOffset() {
        assertEquals(View.VISIBLE, sheet.binding.indexTextView.getVisibility());
        assertEquals("2", cell(1, R.id.number_text).getText().toString());
        assertEquals("Whispers in the Well", cell(1, R.id.title_text).getText().toString());
        assertEquals("5", cell(1, R.id.page_text).getText().toString());
        // real_page 5 to 9 with offset 2
        Index index = sheet.adapter.getCurrentList().get(1);
        // 5 + 2 = 7 and 9 + 2 = 11.
        assertEquals(7, index.getRealPage());
        assertEquals(11, index.getRealPageEnd());
    }

    @Test
    public void loadFailureHidesTheHeading() {
        // A null result is treated as a failed load.
        new IndexLoader(sheet.viewModel).onResult(null);
        assertEquals(View.GONE, sheet.binding.indexTextView.getVisibility());
    }

    @Test
    public void offsetIsZeroWithoutAValidFirstAttribute() throws Exception {
        // The first document has no offset attribute and the second has one that is not a number;
        // both must give 0.
        for (String xml : new String[]{"<index/>", "<index offset=\"x\"/>"}) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes()));
            assertEquals(0, OptionsViewModel.getIndexOffset(sheet.viewModel, doc));
        }
    }

    @Test
    public void rowsHoldingTheCurrentPageAreBold() {
        // With progress 0, which is page 1, no row covers the page, so no row is bold.
        assertBold(false, false, false);
        // Pages 3 to 6, then 7 to 11: both bounds count.
        sheet.viewModel.progress.setValue(2);
        // Idling the main looper lets the adapter rebind the rows before their typefaces are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertBold(true, false, false);
        // Progress 5 is page 6, the upper bound of row 0; progress 6 is page 7, the first page of
        // row 1.
        sheet.viewModel.progress.setValue(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertBold(true, false, false);
        sheet.viewModel.progress.setValue(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertBold(false, true, false);
    }

    @Test
    public void seekBarFollowsTheViewModelAndPublishesUserMoves() {
        SeekBar seekBar = sheet.binding.progressSeekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The last real page is 14, zero-based 13.
        assertEquals(13, seekBar.getMax());
        // Setting progress in the view model moves the thumb but publishes no pageSelection.
        sheet.viewModel.progress.setValue(4);
        assertEquals(4, seekBar.getProgress());
        assertNull(sheet.viewModel.pageSelection.getValue());

        // While tracking, a user change (fromUser true) is published as pageSelection, which
        // MainActivity copies into progress.
        listener.onStartTrackingTouch(seekBar);
        listener.onProgressChanged(seekBar, 9, true);
        assertEquals(9, (int) sheet.viewModel.pageSelection.getValue());
        assertEquals(9, (int) sheet.viewModel.progress.getValue());
        // The thumb stays with the finger while dragging.
        sheet.viewModel.progress.setValue(1);
        assertEquals(4, seekBar.getProgress());
        listener.onStopTrackingTouch(seekBar);
    }

    @Test
    public void tappingARowMovesTheMainScreenToItsPage() {
        View row = list.getChildAt(1);
        // Taps the middle of row 1, whose first real page is 7.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot 50 ms apart make a single tap for the GestureDetector.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Page 7 is zero-based progress 6; the selection reaches progress, the seek bar, the page
        // label and the bold row.
        assertEquals(6, (int) sheet.viewModel.pageSelection.getValue());
        assertEquals(6, (int) sheet.viewModel.progress.getValue());
        assertEquals(6, sheet.binding.progressSeekBar.getProgress());
        assertEquals("Page 7", ((TextView) activity.findViewById(R.id.page_text_view)).getText().toString());
        assertBold(false, true, false);
    }
}
