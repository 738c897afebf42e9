/*
 * Equips a BasePropertyValueDialog subclass, whose view model is a PropertyValueStateViewModel,
 * with Hilt component access and injection that runs once. The FragmentComponentManager is made
 * lazily in generatedComponent, and initContext wraps the host context once. Each onAttach
 * overload builds the wrapper and then, if not yet injected, casts the component to
 * InstantTestPropertyValueInjector and injects. getContext, onGetLayoutInflater and the default
 * view model factory are all routed through the component-aware wrapper or the component's
 * factory.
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
 * Base class that supplies the component context and member injection for {@link InstantTestPropertyValueDialog}.
 */
public abstract class HiltInstantTestPropertyValueDialog<VM extends PropertyValueStateViewModel> extends BasePropertyValueDialog<VM> implements GeneratedComponentManager<Object> {
  /**
   * Set once by initContext and kept. getContext returns it, and onAttach(Activity) checks that
   * its activity matches the new host.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Captured from FragmentContextFix when the wrapper is built. A true value lets getContext keep
   * returning the wrapper after the host context is gone.
   */
  public boolean hasHiltContext;

  /**
   * The field is volatile so that the unlocked null check sees a complete manager or null, never a
   * half-built one.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads so injection happens exactly once.
   */
  public boolean injected = false;

  public HiltInstantTestPropertyValueDialog() {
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
    // Null is returned only when there is no host context and the flag is false, such as before
    // the first attach. Any other call builds the wrapper if needed and returns that one instance.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is kept as the delegate of the returned factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      // Wraps super.getContext() directly, because the overridden getContext calls initContext and
      // would recurse.
      componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
      hasHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Building the wrapper first means getContext returns it while injection runs.
    initContext();
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the dialog's component does not implement
      // InstantTestPropertyValueInjector.
      InstantTestPropertyValueInjector injector = (InstantTestPropertyValueInjector) generatedComponent();
      InstantTestPropertyValueDialog dialog = (InstantTestPropertyValueDialog) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    // The inflater clone gets a component-aware wrapper, so views inflated for this dialog see
    // this dialog's component.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException on a reattach to another activity, because the wrapper built
    // for the first host would never be refreshed.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Whichever overload arrives first does the injection, and the flag turns the other into a
    // no-op.
    if (!injected) {
      injected = true;
      InstantTestPropertyValueInjector injector = (InstantTestPropertyValueInjector) generatedComponent();
      InstantTestPropertyValueDialog dialog = (InstantTestPropertyValueDialog) this;
      injector.inject();
    }
  }
}
