package com.evnetra.welnezo;

/**
 * Activity-level marker type; it adds no members beyond the interfaces it lists.
 */
public abstract class BaseWelneZoActivity implements retainedcomponent.RetainedComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        generatedcomponent.ComponentMarker {
}
