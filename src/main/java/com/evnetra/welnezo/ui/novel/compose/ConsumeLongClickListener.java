package com.evnetra.welnezo.ui.novel.compose;

import android.view.View;

/**
 * Long click listener that consumes every long click.
 */
public final class ConsumeLongClickListener implements android.view.View.OnLongClickListener {
    public ConsumeLongClickListener() {
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning true marks every long click as handled, so no default long-press action
        // follows.
        return true;
    }
}
