/*
 * A Runnable that hides an ActionToast's container, clears its showing flag, then invokes the
 * dismiss callback.
 */
package com.evnetra.app.core.views.common;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class ActionToastDismissTask implements Runnable {
	public final ActionToast toast;
	public final Function0 onDismiss;

	public ActionToastDismissTask(ActionToast toast, Function0 onDismiss) {
		this.toast = toast;
		this.onDismiss = onDismiss;
	}

	@Override
	public final void run() {
		ActionToast.getToastContainer(this.toast).setVisibility(View.GONE);
		this.toast.isShowing = false;
		// The callback runs last, so it already sees isShowing as false.
		this.onDismiss.invoke();
	}
}
