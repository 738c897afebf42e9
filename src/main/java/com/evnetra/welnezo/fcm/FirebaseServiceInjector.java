package com.evnetra.welnezo.fcm;

/**
 * The object returned by generatedComponent() is cast to this to inject the service.
 */
public interface FirebaseServiceInjector {
    void inject(WelneZoFirebaseService welneZoFirebaseService);
}
