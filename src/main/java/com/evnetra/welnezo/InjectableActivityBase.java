package com.evnetra.welnezo;

import com.evnetra.welnezo.splash.SplashActivityInjector;
import com.evnetra.welnezo.webview.WebViewCallbacks;
import components.ComponentMarker;
import lifecycle.DefaultViewModelFactoryHelper;
import lifecycle.ViewModelMarker;

/**
 * Gathers the entry-point interfaces that callers cast the activity component to, such as
 * ActivityInjector and ViewModelEntryPoint.
 */
public abstract class InjectableActivityBase implements ActivityInjector, SplashActivityInjector, WebViewCallbacks,
        DefaultViewModelFactoryHelper.ViewModelEntryPoint, ViewModelMarker,
        dagger.hilt.android.internal.managers.f_2.a_2, ComponentMarker {
}
