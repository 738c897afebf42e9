/*
 * Full-screen dialog base, generic over its ViewModel and binding types, that connects Hilt to the
 * ad pass dialog. Its component comes from a FragmentComponentManager created on demand under
 * double-checked locking. Either onAttach overload builds a FragmentContextWrapper around the host
 * context and then, guarded by injected, injects through AdPassDialogInjector. getContext and
 * inflated views then see Hilt wrappers.
 */
package com.evnetra.welnezo.ui.adpass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import ui.base.BaseViewModel;

import ui.base2.BaseFullScreenDialogFragment;

public abstract class HiltAdPassDialog<VM extends BaseViewModel, B extends androidx.viewbinding.ViewBinding> extends BaseFullScreenDialogFragment<VM, B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile so the unlocked first check sees a manager published inside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the FragmentContextFix result read when the wrapper is built; when true, getContext
     * returns the wrapper even after super.getContext() is null.
     */
    public boolean hasContextWrapper;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // No host context and the flag off, as before the first attach, yields null without
        // building a wrapper.
        if (super.getContext() == null && !this.hasContextWrapper) {
            return null;
        }
        createContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void createContextWrapper() {
        // Only the first call builds the wrapper and reads the flag; later calls leave both as
        // they are.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextWrapper = app.fragment.FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        // The Context overload of Fragment.onAttach also calls the Activity overload, so this flag
        // stops the second from injecting again.
        if (!this.injected) {
            this.injected = true;
            AdPassDialogInjector injector = (AdPassDialogInjector) generatedComponent();
            AdPassDialog dialog = (AdPassDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException when the cached wrapper belongs to another activity, as
        // with a retained instance reattached elsewhere.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AdPassDialogInjector injector = (AdPassDialogInjector) generatedComponent();
            AdPassDialog dialog = (AdPassDialog) this;
            injector.inject();
        }
    }
}
