/*
 * Sets a bottom sheet dialog to fully expanded once it shows, using the same steps as the other
 * expand listener; dialogs that are not BottomSheetDialog are ignored.
 */
package com.evnetra.app.core.views.compose.component.bottomsheets;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evnetra.welnezo.R;

public final class ComposeBottomSheetExpandListener implements DialogInterface.OnShowListener {
	@Override
	public final void onShow(DialogInterface dialog) {
		AppCompatDialog bottomSheetDialog;
		// The instanceof check is also false for null, so a null dialog ends in the skip branch.
		if (dialog instanceof BottomSheetDialog) {
			bottomSheetDialog = (BottomSheetDialog) dialog;
		} else {
			bottomSheetDialog = null;
		}
		if (bottomSheetDialog != null) {
			FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
			if (bottomSheet != null) {
				// BottomSheetBehavior.from throws if the view has no bottom sheet behavior, so
				// this relies on the library's layout attaching one to the container.
				BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
			}
		}
	}
}
