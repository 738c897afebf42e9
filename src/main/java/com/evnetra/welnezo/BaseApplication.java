/*
 * Application base that owns the app's component. The manager builds an ApplicationComponentImpl
 * from the supplier on first request and returns that same one afterwards, and onCreate uses it to
 * inject the app before the framework's own onCreate work.
 */
package com.evnetra.welnezo;

import android.app.Application;

import analytics.AnalyticsLogger;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    // Every call here builds a whole new graph, so it is reached only through
                    // componentManager, which keeps the first result.
                    return new ApplicationComponentImpl(new ApplicationContextModule(BaseApplication.this), AnalyticsLogger.INSTANCE);
                }
            }
    );

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs once, before super.onCreate. The component must implement AppInjector and
        // this must be a WelneZoApp, or the casts throw.
        if (!injected) {
            injected = true;
            ((AppInjector) componentManager.generatedComponent())
                    .inject(((WelneZoApp) this));
        }
        // Runs after injection, so fields set by inject are ready for any code reached through
        // super.onCreate.
        super.onCreate();
    }
}
