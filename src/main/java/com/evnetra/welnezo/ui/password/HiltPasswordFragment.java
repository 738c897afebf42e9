/*
 * Supplies a BaseFragment subclass with its Hilt component, a component-aware context and member
 * injection that runs once. generatedComponent builds the manager lazily under a lock, and
 * initContext wraps the host context a single time. inject casts the component to PasswordInjector
 * and calls injectPassword, guarded by the injected flag. Each onAttach overload builds the
 * context first and then calls inject. getContext and onGetLayoutInflater expose the wrapper
 * instead of the host context.
 */
package com.evnetra.welnezo.ui.password;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import base.BaseFragment;
import app.fragment.FragmentContextFix;

/**
 * Base class that supplies the component context and member injection for {@link PasswordFragment}.
 */
public abstract class HiltPasswordFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * The field is volatile so that the null check outside the lock never sees a manager that is
     * only partly constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // One manager per fragment, created on first use.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // A second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

  /**
   * Stays null until initContext first runs and is never rebuilt afterwards. onAttach(Activity)
   * checks it against each new host activity.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * When true, getContext returns the wrapper even once super.getContext() has become null.
   */
  public boolean hasHiltContext;

  public boolean injected = false;

  public HiltPasswordFragment() {
  }

  public final void initContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      // Uses super.getContext() because the overridden getContext calls back into initContext and
      // would recurse.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
      hasHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null and the flag is false, so the result is null.
    // After attach, the cached wrapper is returned on every call.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  /**
   * Idempotent: after the first call the flag turns every later call into a no-op, whether that
   * call comes from either onAttach or from elsewhere.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement PasswordInjector.
      PasswordInjector injector = (PasswordInjector) generatedComponent();
      PasswordFragment fragment = (PasswordFragment) this;
      injector.injectPassword();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone of the superclass inflater bound to a wrapper, so views inflated for this
    // fragment resolve against this fragment's component.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the existing wrapper belongs to another activity. The
    // wrapper is built only once, so a reattach to a new host would otherwise keep the old one.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
