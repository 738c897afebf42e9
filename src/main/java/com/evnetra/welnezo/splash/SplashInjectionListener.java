/*
 * Context-available callback that injects a HiltSplashActivity the first time it fires. It sets
 * the injected flag, casts the activity's component to SplashActivityInjector and calls inject.
 */
package com.evnetra.welnezo.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SplashInjectionListener implements OnContextAvailableListener {
    public final HiltSplashActivity activity;

    public SplashInjectionListener(HiltSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltSplashActivity hiltActivity = this.activity;
        // Later callbacks on the same activity see the flag and skip injection.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            SplashActivityInjector injector = (SplashActivityInjector) hiltActivity.generatedComponent();
            SplashActivity splashActivity = (SplashActivity) hiltActivity;
            injector.inject();
        }
    }
}
