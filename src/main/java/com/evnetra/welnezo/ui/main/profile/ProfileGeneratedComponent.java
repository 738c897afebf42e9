package com.evnetra.welnezo.ui.main.profile;

public interface ProfileGeneratedComponent {
    /**
     * Injects the profile fragment's dependencies.
     */
    void injectProfile();
}
