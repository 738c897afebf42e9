/*
 * Injection entry that receives the InstantTestFragment itself at attach time.
 */
package com.evnetra.welnezo.ui.chat;

public interface InstantTestInjector {
    void injectInstantTest(InstantTestFragment instantTestFragment);
}
