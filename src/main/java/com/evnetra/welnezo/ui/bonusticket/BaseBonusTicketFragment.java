/*
 * Adds Hilt injection to a BaseFragment subclass: attach sets up a context wrapper once, then
 * inject() runs the injector a single time through a component built on first use. getContext,
 * inflated views and ViewModel creation all use that wrapper and component. The concrete class
 * must be BonusTicketFragment, or the cast in inject() throws ClassCastException.
 */
package com.evnetra.welnezo.ui.bonusticket;

import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentContextFix;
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

public abstract class BaseBonusTicketFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked check in generatedComponent sees a manager another thread finished
     * building.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // One manager per fragment, created on first use.
        if (componentManager == null) {
            // The lock is taken only while no manager exists; the inner check stops a second
            // thread from building another.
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
        // Hands the superclass default factory to the Hilt fragment factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public boolean injected = false;

    /**
     * Idempotent: both onAttach overloads call this, and the flag is set before the injector runs,
     * so only the first call injects.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            BonusTicketInjector injector = (BonusTicketInjector) generatedComponent();
            // The cast only checks the concrete fragment type.
            BonusTicketFragment fragment = (BonusTicketFragment) this;
            injector.injectBonusTicket();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once detached unless the FragmentContextFix flag is true; then the wrapper
        // from the earlier attach is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Runs its body once; the wrapper stays bound to the first context and nothing in this class
     * clears it.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFixDisabled = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper built around the inflater gives inflated views a context tied to
        // this fragment.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an earlier attach left a wrapper for a different
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
