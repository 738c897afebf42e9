package com.evnetra.welnezo.ui.profileimage;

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

import ui.base.BaseViewModel;
import ui.base2.BaseFullScreenDialogFragment;
import app.ui.binding.LayoutBinding;
import app.fragment.FragmentContextFix;

/**
 * Base class that supplies the component context and member injection for {@link ProfileImageListDialog}.
 */
public abstract class HiltProfileImageListDialog<VM extends BaseViewModel, B extends LayoutBinding> extends BaseFullScreenDialogFragment<VM, B> implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean hasHiltContext;

  /**
   * Volatile so the null check outside the lock never sees a partly constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltProfileImageListDialog() {
  }

  @Override
  public final Object generatedComponent() {
    // Check if the component has been created.
    if (componentManager == null) {
      // Synchronize to ensure that the component is only created once.
      synchronized (componentManagerLock) {
        // Repeated inside the lock because another thread may have set it in the meantime.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Detached with no context fix recorded: returns null rather than building a wrapper.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to the helper with the inherited factory, keeping the default behaviour
    // underneath.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContext() {
    // Runs its body once; every later call keeps the first wrapper and flag.
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
      hasHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // Flag goes up before injecting, so the second onAttach overload does nothing further.
    if (!injected) {
      injected = true;
      ProfileImageListInjector injector = (ProfileImageListInjector) generatedComponent();
      ProfileImageListDialog dialog = (ProfileImageListDialog) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    // Views inflated from this dialog get a context wrapper bound to it.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again is accepted only when the activity matches the one already wrapped.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      ProfileImageListInjector injector = (ProfileImageListInjector) generatedComponent();
      ProfileImageListDialog dialog = (ProfileImageListDialog) this;
      injector.inject();
    }
  }
}
