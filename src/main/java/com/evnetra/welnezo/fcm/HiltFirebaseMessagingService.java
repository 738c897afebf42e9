/*
 * Base Firebase messaging service that builds its Hilt component on demand and injects the
 * concrete WelneZoFirebaseService in onCreate before the superclass runs. generatedComponent
 * creates the ServiceComponentManager with double-checked locking, and onCreate casts the
 * resulting component to FirebaseServiceInjector to do the injection.
 */
package com.evnetra.welnezo.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag makes any repeated onCreate on this instance skip injection.
        if (!this.injected) {
            this.injected = true;
            ((FirebaseServiceInjector) generatedComponent()).inject((WelneZoFirebaseService) this);
        }
        super.onCreate();
    }
}
