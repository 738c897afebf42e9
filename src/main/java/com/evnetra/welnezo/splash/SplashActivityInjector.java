/*
 * Cast target for the activity component; SplashInjectionListener calls inject on it.
 */
package com.evnetra.welnezo.splash;

public interface SplashActivityInjector {
    void inject();
}
