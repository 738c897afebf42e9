/*
 * Gives a BasePropertyValueDialog subclass its Hilt component, a component-aware context and
 * injection that runs once. generatedComponent builds the FragmentComponentManager on first use,
 * and initContext wraps the host context a single time. Each onAttach overload creates the wrapper
 * and then, guarded by injected, casts the component to PropertyValueInjector and injects. Its
 * structure matches HiltInstantTestPropertyValueDialog; only the injector interface and the target
 * dialog differ.
 */
package com.evnetra.welnezo.ui.property;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.fragment.FragmentContextFix;

/**
 * Base class that supplies the component context and member injection for {@link PropertyValueDialog}.
 */
public abstract class HiltPropertyValueDialog<VM extends PropertyValueStateViewModel> extends BasePropertyValueDialog<VM> implements GeneratedComponentManager<Object> {
  /**
   * Created by initContext on first need and never rebuilt. It is both what getContext returns and
   * what onAttach(Activity) checks against the new host.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * When true, getContext keeps handing out the wrapper once super.getContext() is null.
   */
  public boolean hasHiltContext;

  /**
   * The field is volatile so that a non-null value read outside the lock refers to a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run for the same attach.
   */
  public boolean injected = false;

  public HiltPropertyValueDialog() {
  }

  @Override
  public final Object generatedComponent() {
    // Check if the component has been created.
    if (componentManager == null) {
      // Synchronize to ensure that the component is only created once.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Example: unattached with the flag false returns null without building anything. Once
    // attached, the same wrapper comes back on every call.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The returned factory delegates to the superclass default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      // Uses super.getContext() to avoid recursing through the overridden getContext, which itself
      // calls initContext.
      componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
      hasHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is in place before injection, so getContext returns it during and after
    // injection.
    initContext();
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement PropertyValueInjector.
      PropertyValueInjector injector = (PropertyValueInjector) generatedComponent();
      PropertyValueDialog dialog = (PropertyValueDialog) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    // Clones the superclass inflater with a component-aware wrapper, so views inflated for this
    // dialog see this dialog's component.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the cached wrapper belongs to an activity other than the new
    // host, since initContext keeps the first wrapper.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // The first overload to reach this point injects, and the other finds the flag already set.
    if (!injected) {
      injected = true;
      PropertyValueInjector injector = (PropertyValueInjector) generatedComponent();
      PropertyValueDialog dialog = (PropertyValueDialog) this;
      injector.inject();
    }
  }
}
