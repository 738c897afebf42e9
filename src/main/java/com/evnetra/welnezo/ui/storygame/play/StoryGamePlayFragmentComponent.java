/*
 * Declares the injection call StoryGamePlayFragmentBase makes once on attach.
 */
package com.evnetra.welnezo.ui.storygame.play;

public interface StoryGamePlayFragmentComponent {
    void inject();
}
