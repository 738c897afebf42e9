/*
 * Hilt wiring for a view-binding fragment built on BaseFragment. The first onAttach wraps the host
 * context in a wrapper tied to this fragment, creates a FragmentComponentManager on demand and
 * injects through DetailsFragmentEntryPoint. getContext returns that wrapper, the layout inflater
 * is cloned onto one, and the ViewModel factory is wrapped by Hilt's. The injected flag and the
 * single wrapper are shared by both onAttach overloads, so injection runs once per instance. Both
 * attach paths cast this to DetailsFragment.
 */
package com.evnetra.welnezo.ui.details;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.FragmentContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;



import ui.base2.BaseFragment;

public abstract class BaseDetailsFragment<VM extends ui.base.BaseViewModel, B extends androidx.viewbinding.ViewBinding> extends BaseFragment<VM, B> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a reader outside the lock never gets a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Final so every thread synchronizes on the same monitor when creating the manager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Guards against repeated injection across reattachment and across the two onAttach overloads.
     */
    public boolean injected = false;

    /**
     * Holds the one wrapper made for this fragment; onAttach(Activity) uses it to detect a host
     * change.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Comes from FragmentContextFix.shouldApplyContextFix; it lets getContext return the wrapper
     * even when the base context is null.
     */
    public boolean canInjectContext;

    /**
     * Builds the wrapper and the flag together, only once, from the context current at that call.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            canInjectContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    /**
     * Creates the component manager once, under the lock, and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // The outer check skips locking on later calls; the inner one stops a second thread from
        // replacing a manager already set.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory delegates to the superclass factory for view models that Hilt
        // does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Unattached with the flag false gives null; attached, or with the flag true, gives the
        // cached or new wrapper.
        if (super.getContext() == null && !canInjectContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public BaseDetailsFragment() {
        super();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection runs only on the first attach.
        if (!injected) {
            injected = true;
            // The cast needs the component to implement DetailsFragmentEntryPoint.
            DetailsFragmentEntryPoint entryPoint = ((DetailsFragmentEntryPoint) generatedComponent());
            DetailsFragment fragment = (DetailsFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper that knows this fragment, so view-level injection
        // can reach its component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The existing wrapper is captured first, so the comparison uses a previous attach's host
        // and not one created just below.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails when the fragment is attached again to a different activity than its kept wrapper
        // resolves to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            DetailsFragmentEntryPoint entryPoint = ((DetailsFragmentEntryPoint) generatedComponent());
            DetailsFragment fragment = (DetailsFragment) this;
            entryPoint.inject();
        }
    }

}
