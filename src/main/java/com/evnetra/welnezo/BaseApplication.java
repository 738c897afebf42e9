package com.evnetra.welnezo;

import android.app.Application;

import components.GeneratedComponentHolder;

public abstract class BaseApplication extends Application implements GeneratedComponentHolder {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(
            new dagger.hilt.android.internal.managers.e_2() {}
    );

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.b();
    }

    @Override
    public void onCreate() {
        // Injection runs once, before super.onCreate. The component must implement AppInjector and
        // this must be a WelneZoApp, or the casts throw.
        if (!injected) {
            injected = true;
            ((AppInjector) componentManager.b())
                    .inject(((WelneZoApp) this));
        }
        super.onCreate();
    }
}
