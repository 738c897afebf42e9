/*
 * Gives a generic BaseFragment Hilt injection. generatedComponent lazily creates one
 * FragmentComponentManager per fragment, and the first onAttach casts its component to
 * SearchFragmentEntryPoint and calls injectSearch. getContext and onGetLayoutInflater hand out
 * Hilt FragmentContextWrapper contexts, and ViewModels come from a Hilt-aware factory. Either
 * onAttach overload first builds the context wrapper, then injects. The injected flag makes sure
 * injection happens at most once.
 */
package com.evnetra.welnezo.ui.search;

import androidx.viewbinding.ViewBinding;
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

import ui.base2.BaseFragment;
import app.fragment.FragmentContextFix;
import ui.base.BaseViewModel;

public abstract class BaseSearchFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseFragment<VM, B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so threads that skip the lock in generatedComponent still see a completely
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Guards injection: whichever onAttach overload runs first injects, and any later call finds
     * it true and does nothing.
     */
    public boolean injected = false;

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from FragmentContextFix.shouldApplyContextFix when the wrapper is first built. When
     * true, getContext returns the wrapper even after the base context becomes null.
     */
    public boolean hasContext;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when no base context exists yet and hasContext has not been set.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The null check makes this idempotent, so calling it from getContext and both onAttach
        // overloads builds only one wrapper.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SearchFragmentEntryPoint entryPoint = (SearchFragmentEntryPoint) generatedComponent();
            // Throws ClassCastException if the runtime class is not a SearchFragment.
            SearchFragment fragment = (SearchFragment) this;
            entryPoint.injectSearch();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater in a new wrapper on each call rather than using the cached
        // contextWrapper.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper existingWrapper = contextWrapper;
        // Throws with this message when a wrapper from an earlier attach belongs to a different
        // activity than the one being attached now.
        Preconditions.checkState(existingWrapper == null || FragmentComponentManager.findActivity(existingWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            SearchFragmentEntryPoint entryPoint = (SearchFragmentEntryPoint) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            entryPoint.injectSearch();
        }
    }
}
