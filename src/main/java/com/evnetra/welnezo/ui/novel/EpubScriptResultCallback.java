package com.evnetra.welnezo.ui.novel;

import android.webkit.ValueCallback;

import timber.log.Timber;

public final class EpubScriptResultCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String responseObject) {
        // evaluateJavascript hands over the script result as a JSON-encoded string.
        String response = (String) responseObject;
        Timber.d("ePub callback : " + response);
    }
}
