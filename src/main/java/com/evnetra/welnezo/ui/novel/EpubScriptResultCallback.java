package com.evnetra.welnezo.ui.novel;

import android.webkit.ValueCallback;

import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers;

import timber.log.Timber;

public final class EpubScriptResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object responseObject) {
        // Assumes every delivered value is a String; any other type throws ClassCastException.
        String response = (String) responseObject;
        int i = BaseNovelFragment.INITIAL_FLAG;
        Timber.d(CommentPagingHelpers.concatStrings("ePub callback : ", response));
    }
}
