/*
 * Declares the single injection call run by the reels fragment base.
 */
package com.evnetra.welnezo.ui.main.reels;

public interface ReelsGeneratedComponent {
    void injectReelsFragment();
}
