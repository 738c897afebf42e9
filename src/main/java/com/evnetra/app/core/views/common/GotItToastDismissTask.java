/*
 * A Runnable that hides a GotItToast's container, resets its showing flag, and then calls the
 * dismiss callback.
 */
package com.evnetra.app.core.views.common;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class GotItToastDismissTask implements Runnable {
	public final GotItToast toast;
	public final Function0 onDismiss;

	public GotItToastDismissTask(GotItToast toast, Function0 onDismiss) {
		this.toast = toast;
		this.onDismiss = onDismiss;
	}

	@Override
	public final void run() {
		GotItToast.getToastContainer(this.toast).setVisibility(View.GONE);
		this.toast.isShowing = false;
		// Invoked after the flag is cleared, so the callback observes the toast as not showing.
		this.onDismiss.invoke();
	}
}
