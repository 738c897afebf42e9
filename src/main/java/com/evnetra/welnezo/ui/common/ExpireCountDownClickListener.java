package com.evnetra.welnezo.ui.common;

import android.view.View;

/**
 * Holds no state, so one instance can be shared by any number of views.
 */
public final class ExpireCountDownClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        // Only reads a static field of ExpireCountDownView; the click does nothing else
        int ignored = ExpireCountDownView.INIT_TRIGGER;
    }
}
