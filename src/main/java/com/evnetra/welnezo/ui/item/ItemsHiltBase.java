/*
 * Provides the same Hilt wiring as ItemsDialogHiltBase for a different BaseItemsDialog subclass: a
 * lazily created component, a context wrapper scoped to the fragment, and a view model factory
 * routed through Hilt. The difference is the injection target: on first attach the component is
 * cast to InstantTestItemsInjector and its inject() is called. The injected flag and cached
 * contextWrapper tie getContext and the two onAttach overloads together so injection happens once
 * per instance.
 */
package com.evnetra.welnezo.ui.item;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ItemsHiltBase<VM extends ItemsBaseViewModel> extends BaseItemsDialog<VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile for double-checked locking: the unlocked null check in generatedComponent must see
     * either null or a complete manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Checked by both onAttach overloads; the first to run sets it, and the other skips injection.
     */
    public boolean injected = false;

    /**
     * Assigned when the wrapper is first created; true keeps getContext from returning null after
     * the framework context is gone.
     */
    public boolean hasCustomContext;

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
        // Before attach, and with the flag unset, this returns null exactly as a fragment without
        // a host would.
        if (super.getContext() == null && !hasCustomContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed to Hilt, which wraps it so view models can
        // come from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            // Runs only while contextWrapper is null, so the wrapper is tied to the first context
            // seen.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            hasCustomContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();

        if (!injected) {
            // The flag is set ahead of injection, so an exception from inject() is not retried on
            // a later attach.
            injected = true;
            InstantTestItemsInjector injector = (InstantTestItemsInjector) generatedComponent();
            // The cast fails fast when this base is attached to another dialog type.
            InstantTestItemsDialog dialog = (InstantTestItemsDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made around the original inflater on each call; the cached
        // contextWrapper is not reused here.
        return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if this instance is attached to a new activity while still
        // holding a wrapper for the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // This overload may run from inside the Context overload's super.onAttach, so the flag is
        // what keeps the two paths from injecting twice.
        if (!injected) {
            injected = true;
            InstantTestItemsInjector injector = (InstantTestItemsInjector) generatedComponent();
            // The cast fails fast when this base is attached to another dialog type.
            InstantTestItemsDialog dialog = (InstantTestItemsDialog) this;
            injector.inject();
        }
    }
}
