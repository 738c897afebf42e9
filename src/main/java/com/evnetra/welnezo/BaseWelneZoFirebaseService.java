/*
 * Abstract base that gives the Firebase service injector Hilt's service component types.
 */
package com.evnetra.welnezo;

public abstract class BaseWelneZoFirebaseService implements com.evnetra.welnezo.fcm.FirebaseServiceInjector,
        dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {}
