/*
 * Entry point through which an activity component injects its activity.
 */
package com.evnetra.welnezo;

public interface ActivityInjector {
    void injectActivity();
}
