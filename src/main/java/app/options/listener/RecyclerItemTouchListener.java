/*
 * Turns taps on RecyclerView rows into onItemClick calls that carry the tapped row view and its
 * adapter position. Each intercepted touch event is first matched to the row under its
 * coordinates. Only then is it fed to a GestureDetector, whose onTouchEvent returns true once a
 * single tap completes, and the listener is called for that event.
 */
package app.options.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onItemClick with the row view and its adapter position when a row is tapped.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final GestureDetector gestureDetector;
    public final OnItemClickListener listener;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        // Only a single tap counts; drags and flings go on to the list.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes gestureDetector.onTouchEvent report the ACTION_UP that
                // finishes a tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a row.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        // Other events go on to the RecyclerView, so scrolling still works.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
