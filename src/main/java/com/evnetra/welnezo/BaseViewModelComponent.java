package com.evnetra.welnezo;

/**
 * Abstract view-model entry point type; it declares no members of its own.
 */
public abstract class BaseViewModelComponent implements viewmodelfactory.ViewModelFactoryProvider.ViewModelEntryPoint,
        generatedcomponent.ComponentMarker {
}
