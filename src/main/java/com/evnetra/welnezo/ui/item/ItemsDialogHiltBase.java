/*
 * Provides Hilt wiring for an items dialog built on BaseItemsDialog: a component created on first
 * request, a context wrapper scoped to the fragment, and a view model factory routed through Hilt.
 * Each onAttach overload builds the wrapper and then, the first time only, casts the component to
 * ItemsDialogInjector and calls inject(). The injected flag and cached contextWrapper are shared
 * between getContext and both attach paths.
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

public abstract class ItemsDialogHiltBase<VM extends ItemsBaseViewModel> extends BaseItemsDialog<VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that skips the lock because the field is non-null still sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Once true, neither attach overload will inject again for this instance.
     */
    public boolean injected = false;

    /**
     * True lets getContext keep returning the wrapper after the framework context becomes null;
     * false makes it return null instead.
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
        // With no framework context and the flag unset, this returns null without touching
        // contextWrapper.
        if (super.getContext() == null && !hasCustomContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so the Hilt component can supply view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            // Created only while contextWrapper is null, so the first attached context is the one
            // kept.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            hasCustomContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();

        if (!injected) {
            // The flag is set first; if inject() throws, a later attach will not try again.
            injected = true;
            ItemsDialogInjector injector = (ItemsDialogInjector) generatedComponent();
            // The cast fails fast when this base is attached to another dialog type.
            ItemsDialog dialog = (ItemsDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Unlike getContext, this builds a new wrapper on every call, using the original inflater
        // as its base.
        return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the wrapper built on an earlier attach belongs to a
        // different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The Context overload may call this one through super.onAttach, so the flag stops
        // injection from running twice in one attach.
        if (!injected) {
            injected = true;
            ItemsDialogInjector injector = (ItemsDialogInjector) generatedComponent();
            // The cast fails fast when this base is attached to another dialog type.
            ItemsDialog dialog = (ItemsDialog) this;
            injector.inject();
        }
    }
}
