/*
 * Injection hook that RepliesHiltFragment calls on its fragment component.
 */
package com.evnetra.welnezo.ui.comment.reply;

public interface RepliesFragmentEntryPoint {
    void injectRepliesFragment();
}
