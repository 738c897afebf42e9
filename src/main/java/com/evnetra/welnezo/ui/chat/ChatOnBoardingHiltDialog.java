/*
 * Brings Hilt injection to an AppCompatDialogFragment: attaching creates a context wrapper once,
 * then the injector runs a single time through a component manager built on first use. getContext,
 * inflated views and ViewModel creation share that wrapper and component. The concrete class must
 * be ChatOnBoardingDialog, otherwise the cast during attach throws ClassCastException.
 */
package com.evnetra.welnezo.ui.chat;

import dagger.hilt.internal.GeneratedComponentManager;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ChatOnBoardingHiltDialog extends AppCompatDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Set on first attach by initContextWrapper and not reset afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds FragmentContextFix.shouldApplyContextFix for the base context seen at wrapper
     * creation.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile, because generatedComponent reads it without the lock in its first check.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures injection happens once even though both onAttach overloads attempt it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock keeps racing threads from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Does nothing once a wrapper exists, so the first context seen wins.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextFixDisabled = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach the base context is null: this returns null when the flag is false and the
        // earlier wrapper when it is true.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to the Hilt fragment factory, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ChatOnBoardingInjector injector = (ChatOnBoardingInjector) generatedComponent();
            // The cast only checks the concrete dialog type.
            ChatOnBoardingDialog dialog = (ChatOnBoardingDialog) this;
            injector.injectOnBoarding();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper built around this inflater.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException if a wrapper from an earlier attach points at a
        // different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ChatOnBoardingInjector injector = (ChatOnBoardingInjector) generatedComponent();
            // The cast only checks the concrete dialog type.
            ChatOnBoardingDialog dialog = (ChatOnBoardingDialog) this;
            injector.injectOnBoarding();
        }
    }
}
