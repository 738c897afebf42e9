/*
 * Marker base that joins Hilt's view-model component and factory entry-point interfaces and adds
 * no members.
 */
package com.evnetra.welnezo;

public abstract class BaseViewModelComponent implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
