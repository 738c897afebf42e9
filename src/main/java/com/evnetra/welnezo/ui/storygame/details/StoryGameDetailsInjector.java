/*
 * Single injection hook the details base fragment calls once on attach.
 */
package com.evnetra.welnezo.ui.storygame.details;

public interface StoryGameDetailsInjector {
    void inject();
}
