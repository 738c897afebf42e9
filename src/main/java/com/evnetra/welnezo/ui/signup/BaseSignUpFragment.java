/*
 * Adds Hilt injection to a non-generic BaseFragment. generatedComponent lazily creates a
 * FragmentComponentManager, and inject casts its component to SignUpFragmentEntryPoint and calls
 * injectSignUp, at most once per fragment. Both onAttach overloads build the Hilt context wrapper
 * first and then call inject. getContext and onGetLayoutInflater return Hilt
 * FragmentContextWrapper contexts, and the ViewModel factory is wrapped by Hilt's.
 */
package com.evnetra.welnezo.ui.signup;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import base.BaseFragment;
import app.fragment.FragmentContextFix;

public abstract class BaseSignUpFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked read in generatedComponent sees a completely built manager.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lets inject run its body once, even though both onAttach overloads call it.
     */
    public boolean injected = false;

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from FragmentContextFix on the first wrapper build; when true, getContext returns the
     * wrapper even without a base context.
     */
    public boolean hasContext;

    public final void inject() {
        if (!injected) {
            injected = true;
            SignUpFragmentEntryPoint entryPoint = (SignUpFragmentEntryPoint) generatedComponent();
            // Throws ClassCastException unless this fragment is a SignUpFragment.
            SignUpFragment fragment = (SignUpFragment) this;
            entryPoint.injectSignUp();
        }
    }

    @Override
    public final Context getContext() {
        // Gives null before attach, unless hasContext was set by an earlier wrapper build.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Builds the wrapper only once; later calls leave both contextWrapper and hasContext
        // unchanged.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the superclass inflater in a new Hilt wrapper on every call.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper existingWrapper = contextWrapper;
        // Fails with this message if an existing wrapper belongs to a different activity than the
        // one now attaching.
        Preconditions.checkState(existingWrapper == null || FragmentComponentManager.findActivity(existingWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
