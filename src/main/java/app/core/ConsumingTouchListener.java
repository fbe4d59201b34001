/*
 * A stateless touch listener, shared through one static instance, that swallows every touch on the
 * views it is attached to.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;

public final class ConsumingTouchListener implements View.OnTouchListener {
    public static final ConsumingTouchListener instance = new ConsumingTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SimpleDateFormat dateFormat = DateTimeUtils.getDateFormat();
        // Returning true marks the event as handled.
        return true;
    }
}
