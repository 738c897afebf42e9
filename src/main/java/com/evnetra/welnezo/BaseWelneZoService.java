package com.evnetra.welnezo;

/**
 * Application-level marker type; it adds no members beyond the interfaces it lists.
 */
public abstract class BaseWelneZoService implements AppInjector,
        singletonentry.SingletonEntryPoints.AppEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.h_2.a_2,
        generatedcomponent.ComponentMarker {
}
