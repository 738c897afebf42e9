/*
 * Gives a CommonFinishChapterFragment subclass its Hilt plumbing: a lazily built
 * FragmentComponentManager, a context wrapper tied to that manager, and member injection run once
 * on attach. generatedComponent creates the manager on demand, and initContext wraps the host
 * context a single time. Each onAttach overload builds the wrapper and then injects through the
 * component cast to NovelEndingInjector. getContext and onGetLayoutInflater hand out the wrapper
 * in place of the bare host context.
 */
package com.evnetra.welnezo.ui.novel.ending;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.welnezo.ui.common.fragment.CommonFinishChapterFragment;
import com.evnetra.welnezo.ui.common.fragment.CommonFinishChapterViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that supplies the component context and member injection for {@link NovelEndingFragment}.
 */
public abstract class HiltNovelEndingFragment<VM extends CommonFinishChapterViewModel> extends CommonFinishChapterFragment<VM> implements GeneratedComponentManager<Object> {
  /**
   * Built once by initContext and kept for the fragment's life. getContext returns it, and
   * onAttach(Activity) compares its activity with each new host.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Set from FragmentContextFix when the wrapper is built. When true, getContext keeps returning
   * the wrapper even after the host context has gone null.
   */
  public boolean hasHiltContext;

  /**
   * The field is volatile so that a thread reading a non-null value outside the lock sees a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads check this flag, so injection runs at most once per instance even when
   * both are called during one attach.
   */
  public boolean injected = false;

  public HiltNovelEndingFragment() {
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
      // The wrapper is built from super.getContext rather than the overridden getContext, which
      // calls initContext and would recurse while componentContext is still null.
      componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
      hasHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach, super.getContext() is null and hasHiltContext is false, so null is
    // returned and no wrapper is built. Once attached, every call returns the same wrapper.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate, so the result wraps it instead of
    // replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before the component is fetched, so getContext already returns the
    // wrapper by the time injection runs.
    initContext();
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the fragment's component does not implement
      // NovelEndingInjector.
      NovelEndingInjector injector = (NovelEndingInjector) generatedComponent();
      NovelEndingFragment fragment = (NovelEndingFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the original inflater as it is and returns a copy bound to a
    // component-aware wrapper, so views inflated for this fragment see that context.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper already exists for a different activity.
    // initContext never rebuilds the wrapper, so a reattach would otherwise keep the first host's
    // context.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Whichever onAttach overload reaches this check first performs the injection, and the other
    // one skips it.
    if (!injected) {
      injected = true;
      NovelEndingInjector injector = (NovelEndingInjector) generatedComponent();
      NovelEndingFragment fragment = (NovelEndingFragment) this;
      injector.inject();
    }
  }
}
