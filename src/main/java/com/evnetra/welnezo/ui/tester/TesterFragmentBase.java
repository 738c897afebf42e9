/*
 * Adds Hilt dependency injection to a BaseFragment subclass. generatedComponent lazily creates one
 * FragmentComponentManager guarded by componentManagerLock. Both onAttach overloads build the
 * context wrapper first and then call injectIfNeeded, which casts the component to
 * TesterFragmentComponent and calls injectTester() once. getContext, onGetLayoutInflater and the
 * view-model factory use Hilt wrappers bound to this fragment.
 */
package com.evnetra.welnezo.ui.tester;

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

public abstract class TesterFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Read without the lock after creation; volatile guarantees those reads see the manager built
     * under the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // One manager per fragment, created on first use.
        if (componentManager == null) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // replacing a manager another thread just made.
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

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected = false;

    /**
     * Shared by both onAttach overloads; setting the flag before injecting keeps injectTester() to
     * one call even when both overloads run or injection throws.
     */
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            TesterFragmentComponent component = (TesterFragmentComponent) generatedComponent();
            // Ensures this is the concrete fragment before injecting.
            TesterFragment fragment = (TesterFragment) this;
            component.injectTester();
        }
    }

    @Override
    public final Context getContext() {
        // Once detached this gives null, except when disableGetContext is true, which in this
        // class happens only after contextWrapper was built, so the old wrapper comes back.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Made once from the host context current on the first call; disableGetContext is set
            // from the helper's answer for that same context.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // On a first attach the wrapper is null and the check passes; later, an attach to a
        // different activity than the wrapper's fails with this message.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment, taken from the cloned inflater.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
