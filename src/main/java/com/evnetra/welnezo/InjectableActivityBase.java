package com.evnetra.welnezo;

import com.evnetra.welnezo.splash.SplashActivityInjector;
import com.evnetra.welnezo.webview.WebViewCallbacks;

/**
 * Gathers the entry-point interfaces that callers cast the activity component to, such as
 * ActivityInjector and DefaultViewModelFactories.ActivityEntryPoint.
 */
public abstract class InjectableActivityBase implements ActivityInjector, SplashActivityInjector, WebViewCallbacks,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
