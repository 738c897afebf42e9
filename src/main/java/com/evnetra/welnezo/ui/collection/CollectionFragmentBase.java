/*
 * Puts Hilt setup on top of CollectionBaseFragment, which takes its type arguments in
 * binding-then-view-model order. A component manager is created lazily under a lock and hands out
 * the component. A context wrapper is created once from the host context and serves getContext and
 * inflation. The first attach casts the component to CollectionInjector and calls inject.
 */
package com.evnetra.welnezo.ui.collection;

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

import androidx.viewbinding.ViewBinding;
import app.fragment.FragmentContextFix;
import ui.base.BaseViewModel;

public abstract class CollectionFragmentBase<VM extends BaseViewModel, B extends ViewBinding> extends CollectionBaseFragment<B, VM>
    implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  /**
   * Volatile with double-checked creation, so readers outside the lock never see a half-built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped to true before inject is called, so an inject that throws is not repeated.
   */
  public boolean injected = false;

  // Lets the helper wrap the default factory of this fragment.
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // When both conditions hold, the method returns null without building the wrapper, since there
    // is no host context to wrap.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Runs at most once per fragment, because the second null check sits inside the lock.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    // If the wrapper already exists, this returns at once, so repeated calls from getContext are
    // cheap.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException when the component lacks CollectionInjector.
      CollectionInjector injector = (CollectionInjector) generatedComponent();
      // Fails if this base is not extended by CollectionFragment.
      CollectionFragment fragment = (CollectionFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the platform inflater with a wrapper made from it, so layouts inflated here resolve
    // against the wrapped context.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching to a second, different activity once a wrapper exists, with
    // IllegalStateException.
    Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      CollectionInjector injector = (CollectionInjector) generatedComponent();
      CollectionFragment fragment = (CollectionFragment) this;
      injector.inject();
    }
  }
}
