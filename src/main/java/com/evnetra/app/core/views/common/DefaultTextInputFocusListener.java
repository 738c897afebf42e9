/*
 * Forwards each focus change on a view to DefaultTextInputView's static onInputFocusChanged
 * handler, together with the input view captured at construction.
 */
package com.evnetra.app.core.views.common;

import android.view.View;

public final class DefaultTextInputFocusListener implements View.OnFocusChangeListener {
	public final DefaultTextInputView inputView;

	public DefaultTextInputFocusListener(DefaultTextInputView inputView) {
		this.inputView = inputView;
	}


	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		DefaultTextInputView.onInputFocusChanged(this.inputView, hasFocus);
	}
}
