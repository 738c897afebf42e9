package com.evnetra.welnezo.ui.comment.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds no state, so one instance can be shared by any number of views.
 */
public final class CommentInputTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Only reads a static field of CommentInputView; the touch is not consumed
        int i = CommentInputView.DEFAULT_FLAG;
        // Returning false lets the view's own onTouchEvent and later handling still run.
        return false;
    }
}
