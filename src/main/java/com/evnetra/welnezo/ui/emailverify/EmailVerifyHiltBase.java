/*
 * Supplies Hilt wiring for the email verification fragment: a component built lazily on first use,
 * a context wrapper scoped to the fragment, and a view model factory that goes through Hilt. Both
 * onAttach overloads build the wrapper first and then call injectOnce, which casts the component
 * to EmailVerifyInjector and calls injectEmailVerify. The injected flag makes injection happen at
 * most once per instance, even when both attach callbacks fire.
 */
package com.evnetra.welnezo.ui.emailverify;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BaseFragment;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class EmailVerifyHiltBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked read outside the lock never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // One manager per fragment, created on first use.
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
        // Wraps the default factory so view models can be supplied from the Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Written only by initContextWrapper; when true, getContext hands out the wrapper even if the
     * framework context is null.
     */
    public boolean hasCustomContext;
    public boolean injected = false;

    public final void injectOnce() {
        if (injected) return;
        // Marked before the injector call, so an exception thrown from injection is not retried on
        // the next attach.
        injected = true;
        EmailVerifyInjector injector = (EmailVerifyInjector) generatedComponent();
        // The cast fails fast when this base is attached to another fragment type.
        EmailVerifyFragment fragment = (EmailVerifyFragment) this;
        injector.injectEmailVerify();
    }

    @Override
    public final Context getContext() {
        // Without a framework context and without the flag, this returns null rather than building
        // a wrapper around nothing.
        if (super.getContext() == null && !hasCustomContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            // Created once and cached; every later getContext call returns this same instance.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            hasCustomContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created per call around the original inflater, not the cached
        // contextWrapper.
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException if the cached wrapper belongs to an activity other than
        // the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both overloads may run during one attach, because the Context overload can call this
        // one; injectOnce makes the second call a no-op.
        injectOnce();
    }
}
