/*
 * Collects a SavedStateHandle through the builder calls, then build() passes it with the two held
 * components into a new ViewModelFactoryModule. savedStateHandle must be called before build(), or
 * the field's default of null is passed on. The lifecycle argument is not stored.
 */
package com.evnetra.welnezo;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the application and use-case components and builds the view-model component over them,
 * with the SavedStateHandle of the view model being created.
 */
public final class ActivityComponentBuilder implements ViewModelComponentBuilder {
  public final UseCaseComponent activityComponent;

  public final ApplicationComponentImpl component;

  /**
   * Holds whatever the last savedStateHandle call passed; build() reads it at the moment it is
   * called.
   */
  public SavedStateHandle savedStateHandle;

  public ActivityComponentBuilder(ApplicationComponentImpl component, UseCaseComponent activityComponent) {
    this.component = component;
    this.activityComponent = activityComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Each call makes a new component; the builder itself can be reused.
    return new ViewModelFactoryModule(component, activityComponent, savedStateHandle);
  }
}
