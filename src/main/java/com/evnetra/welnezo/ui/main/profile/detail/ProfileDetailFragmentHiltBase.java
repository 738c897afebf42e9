/*
 * Connects a fragment built on BaseFragment to Hilt injection, wrapping its context and layout
 * inflater and supplying Hilt's ViewModel factory. The component comes from a lazily created
 * FragmentComponentManager. Both onAttach overloads build the context wrapper first and then call
 * injectFragmentOnce, which casts the component to ProfileDetailGeneratedComponent and runs
 * injectProfileDetail a single time. getContext returns the cached wrapper that attach created.
 */
package com.evnetra.welnezo.ui.main.profile.detail;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.fragment.FragmentContextFix;

public abstract class ProfileDetailFragmentHiltBase extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // One manager per fragment, created on first use.
        if (componentManager == null) {
            // Double-checked locking: the volatile field lets readers skip the lock once the
            // manager is set, and the inner check keeps construction to one.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    /**
     * Shared by both onAttach overloads. The flag flips before injecting, so a second call during
     * the same attach, or any later reattach, does nothing.
     */
    public final void injectFragmentOnce() {
        if (!injected) {
            injected = true;
            ProfileDetailGeneratedComponent component = (ProfileDetailGeneratedComponent) generatedComponent();
            ProfileDetailFragment fragment = (ProfileDetailFragment) this;
            component.injectProfileDetail();
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // The null result is limited to a fragment with no base context and no recorded fix.
        // Otherwise initContextWrapper builds the wrapper if needed, or does nothing because it
        // already exists.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The wrapper must exist before injection, so the order of these two calls is kept in both
        // overloads.
        injectFragmentOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is still null, so the check passes. A later attach must
        // come from the activity the wrapper already belongs to.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragmentOnce();
    }
}
