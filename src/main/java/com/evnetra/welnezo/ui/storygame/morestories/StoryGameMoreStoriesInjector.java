/*
 * Single injection hook the more-stories base fragment calls once on attach.
 */
package com.evnetra.welnezo.ui.storygame.morestories;

public interface StoryGameMoreStoriesInjector {
    void inject();
}
