/*
 * Adds Hilt injection to a generic BaseDialogFragment: attaching creates one context wrapper, then
 * runs the injector once through a component manager made on first use. getContext, the inflater
 * and the ViewModel factory all route through that wrapper and component. Only
 * ChoiceStatisticsDialog may extend it, or the cast during attach throws ClassCastException.
 */
package com.evnetra.welnezo.ui.chat;

import dagger.hilt.internal.GeneratedComponentManager;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import ui.base.BaseViewModel;

public abstract class ChoiceStatisticsHiltDialog<VM extends BaseViewModel> extends BaseDialogFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach and is not cleared on detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Stores FragmentContextFix.shouldApplyContextFix for the context present when the wrapper was
     * made.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile, since generatedComponent first reads it without holding the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the injector runs only on the first.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Only callers that find no manager take the lock, and the recheck inside stops a
        // duplicate build.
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
     * The first call builds the wrapper; later calls leave it and the flag unchanged.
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
        // Once detached, the base context is null: flag false gives null, flag true gives the
        // wrapper kept from before.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory in the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ChoiceStatisticsInjector injector = (ChoiceStatisticsInjector) generatedComponent();
            // The cast only checks the concrete dialog type.
            ChoiceStatisticsDialog dialog = (ChoiceStatisticsDialog) this;
            injector.injectChoiceStatistics();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here see a context wrapper built around this inflater.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the kept wrapper belongs to a different activity than
        // this one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ChoiceStatisticsInjector injector = (ChoiceStatisticsInjector) generatedComponent();
            // The cast only checks the concrete dialog type.
            ChoiceStatisticsDialog dialog = (ChoiceStatisticsDialog) this;
            injector.injectChoiceStatistics();
        }
    }
}
