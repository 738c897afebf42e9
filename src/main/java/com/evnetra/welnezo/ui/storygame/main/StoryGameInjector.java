/*
 * No-argument hook the main story game base fragment calls once to inject.
 */
package com.evnetra.welnezo.ui.storygame.main;

public interface StoryGameInjector {
    void inject();
}
