/*
 * Adapts Hilt's activity-retained entry points to two abstract hooks. Each final override just
 * calls its hook, so a subclass supplies the activity component builder and the retained lifecycle
 * without using Hilt's method names.
 */
package com.evnetra.welnezo;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Activity-retained component type. The two entry points Hilt reads are answered by the
 * subclass's createActivityComponent and provideContent.
 */
public abstract class BaseWelneZoActivity implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    /**
     * Called on every activityComponentBuilder request; whether it returns a new holder each time
     * is up to the subclass.
     */
    public abstract ActivityModuleHolder createActivityComponent();

    public abstract ActivityRetainedLifecycle provideContent();

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return createActivityComponent();
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return provideContent();
    }
}
