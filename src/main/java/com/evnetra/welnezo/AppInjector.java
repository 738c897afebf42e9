/*
 * Entry point through which the application component injects WelneZoApp fields.
 */
package com.evnetra.welnezo;

public interface AppInjector {
    void inject(WelneZoApp app);
}
