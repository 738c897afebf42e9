/*
 * Gives the home genre tab fragment Hilt wiring: a component manager built on first request, a
 * context wrapper bound to this fragment, and injection performed once. Each attach ensures the
 * wrapper exists and, on the first attach only, casts the generated component to
 * HomeGenreTabFragmentEntryPoint and calls inject. getContext and onGetLayoutInflater supply
 * wrapped contexts. Since the wrapper and injected flag persist through detach, a later attach
 * must be to the same activity.
 */
package com.evnetra.welnezo.ui.main.home.list;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The concrete subclass must be HomeGenreTabFragment, because attach casts this to it and throws
 * ClassCastException for other classes.
 */
public abstract class HomeGenreTabBaseFragment extends HomeDefaultTabFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so the first, lock-free check sees a completely built manager; only written under
     * componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isWrappedContext;

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that passed the first check from
        // each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null only when the base context is absent and isWrappedContext is false; any other case
        // returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.isWrappedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, so ViewModels requested from this
        // fragment are built by it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Created once and never reset, so every later attach reuses the first wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether Hilt's getContext fix is disabled; if it is, getContext keeps
            // handing out the wrapper after the base context turns null.
            this.isWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Dependencies are injected only on the first attach
        if (!this.injected) {
            this.injected = true;
            HomeGenreTabFragmentEntryPoint entryPoint = (HomeGenreTabFragmentEntryPoint) generatedComponent();
            HomeGenreTabFragment fragment = (HomeGenreTabFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper around the inflater's context is made per call and the cloned inflater
        // uses it, so inflated views get the fragment's Hilt context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Example: first attached to activity A, then to B; the retained wrapper still finds A,
        // which differs from B, so checkState throws IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HomeGenreTabFragmentEntryPoint entryPoint = (HomeGenreTabFragmentEntryPoint) generatedComponent();
            HomeGenreTabFragment fragment = (HomeGenreTabFragment) this;
            entryPoint.inject();
        }
    }
}
