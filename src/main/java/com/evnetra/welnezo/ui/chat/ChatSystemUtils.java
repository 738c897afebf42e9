/*
 * Static one-call wrappers around platform APIs that exist from API level 26, covering
 * notification channels, audio focus, vibration, autofill, configuration and directory creation.
 */
package com.evnetra.welnezo.ui.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;
import android.view.View;
import android.view.autofill.AutofillManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final class ChatSystemUtils {

    /**
     * High importance lets notifications on this channel appear as heads-up once the channel is
     * registered.
     */
    public static NotificationChannel createHeadsUpChannel(String channelName) {
        return new NotificationChannel("CHANNEL_HEADS_UP", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static VibrationEffect createVibrationEffect() {
        // This is one 200 ms pulse.
        return VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    /**
     * A null argument passes through; any other object that is not an AutofillCallback throws
     * ClassCastException.
     */
    public static AutofillManager.AutofillCallback castAutofillCallback(Object callback) {
        return (AutofillManager.AutofillCallback) callback;
    }

    /**
     * Call before the channel is registered, because the system ignores most later changes to a
     * created channel.
     */
    public static void setChannelShowBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    /**
     * Overwrites the whole colorMode field, so the caller must pass every wanted bit already
     * combined.
     */
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void requestAudioFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    public static void markViewImportantForAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    /**
     * Also creates missing parent directories, and does nothing if the path is already a
     * directory.
     */
    public static void createDirectories(Path path, FileAttribute<?>[] attributes) throws IOException {
        Files.createDirectories(path, attributes);
    }
}
