/*
 * Declares the single injection call run by the profile detail fragment base.
 */
package com.evnetra.welnezo.ui.main.profile.detail;

public interface ProfileDetailGeneratedComponent {
    void injectProfileDetail();
}
