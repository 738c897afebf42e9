/*
 * Audio focus change callback whose body takes no action for any focus change.
 */
package com.evnetra.welnezo.ui.chat;

import android.media.AudioManager;

public final class ChatAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
