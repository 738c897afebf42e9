/*
 * No-argument injection hook, called once when the comments fragment first attaches.
 */
package com.evnetra.welnezo.ui.storygame.comment;

public interface StoryGameCommentsInjector {
    void inject();
}
