/*
 * Adds Hilt injection support to a BaseFullscreenDialogFragment subclass. A
 * FragmentComponentManager is created on first demand by generatedComponent, and initContext wraps
 * the host context once. Both onAttach overloads build that wrapper and then, guarded by the
 * injected flag, cast the component to PlayerReportInjector and inject. getContext,
 * onGetLayoutInflater and the view model factory all route through the component, so anything
 * reached through the dialog's context or its inflated views sees the wrapper.
 */
package com.evnetra.welnezo.ui.playerreport;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseFullscreenDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ui.base.BaseViewModel;
import app.fragment.FragmentContextFix;

/**
 * Base class that supplies the component context and member injection for {@link PlayerReportDialog}.
 */
public abstract class HiltPlayerReportDialog<VM extends BaseViewModel> extends BaseFullscreenDialogFragment<VM> implements GeneratedComponentManager<Object> {
  /**
   * Assigned only by initContext, which skips the work when the field is already set, so it holds
   * the wrapper from the first attach onward.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Result of FragmentContextFix at wrapper creation time. It decides whether getContext returns
   * the wrapper once the host context is null.
   */
  public boolean hasHiltContext;

  /**
   * The field is volatile so that readers outside the lock observe a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run even if both onAttach overloads fire during the same attach.
   */
  public boolean injected = false;

  public HiltPlayerReportDialog() {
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

  public final void initContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      // The raw host context from super.getContext() is wrapped, because the overridden getContext
      // would re-enter initContext.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
      hasHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only while unattached with the flag false. Otherwise it lazily builds the
    // wrapper and returns it, so every later call yields the same object.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory becomes the delegate of the returned factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection, so getContext returns it from this point on.
    initContext();
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the dialog's component does not implement
      // PlayerReportInjector.
      PlayerReportInjector injector = (PlayerReportInjector) generatedComponent();
      PlayerReportDialog dialog = (PlayerReportDialog) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    // The superclass inflater is cloned into a component-aware wrapper, so views inflated for the
    // dialog see this component rather than the bare host context.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the cached wrapper belongs to a different activity than
    // the new host, since initContext will not replace it.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Whichever overload runs first injects, and the flag makes the other one skip.
    if (!injected) {
      injected = true;
      PlayerReportInjector injector = (PlayerReportInjector) generatedComponent();
      PlayerReportDialog dialog = (PlayerReportDialog) this;
      injector.inject();
    }
  }
}
