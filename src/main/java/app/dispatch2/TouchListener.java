/*
 * Touch listener whose mode picks the handler: mode 0 returns whatever ub_2$j.a reports for the
 * view and event, and any other mode consumes every touch.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.ub_2$j;
import com.evnetra.welnezo.MainActivity;

public final class TouchListener implements View.OnTouchListener {

    public final int mode;

    public TouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return ub_2$j.a(view, motionEvent);
            default:
                int i = MainActivity.DEFAULT_FLAG;
                // Returning true marks the event as handled, so the view's own onTouchEvent does
                // not receive it.
                return true;
        }
    }
}
