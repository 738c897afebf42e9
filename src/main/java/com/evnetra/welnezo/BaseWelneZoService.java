/*
 * Abstract singleton-level component type that also exposes the app injector and the entry points
 * Hilt uses to build activity-retained and service components.
 */
package com.evnetra.welnezo;

public abstract class BaseWelneZoService implements AppInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.components.SingletonComponent {
}
