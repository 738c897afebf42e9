/*
 * Provides Hilt injection for a generic BaseDialogFragment: on attach it builds a context wrapper
 * once and then runs the injector a single time via a component manager made on demand.
 * getContext, inflated views and ViewModel creation all share that wrapper and component. A
 * subclass other than InstantTestChoiceStatisticsDialog makes the attach-time cast throw
 * ClassCastException.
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

public abstract class InstantTestChoiceStatisticsHiltDialog<VM extends BaseViewModel> extends BaseDialogFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Created by the first initContextWrapper call and kept past detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the FragmentContextFix.shouldApplyContextFix result for the first base context;
     * getContext consults it when the base context is null.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so the lock-free first check in generatedComponent sees a finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting so the other onAttach overload does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The lock is only entered while no manager exists; the recheck inside stops a second
        // construction.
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
     * Idempotent: after the first call the wrapper stays tied to the original context.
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
        // Example: detached with the flag false yields null; detached with it true yields the
        // wrapper from the last attach.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt fragment factory receives the superclass default factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            InstantTestChoiceInjector injector = (InstantTestChoiceInjector) generatedComponent();
            // The cast only checks the concrete dialog type.
            InstantTestChoiceStatisticsDialog dialog = (InstantTestChoiceStatisticsDialog) this;
            injector.injectInstantTestChoiceStatistics();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper built around this inflater, so views inflated here see a
        // context tied to this dialog.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // IllegalStateException results when a wrapper from an earlier attach belongs to another
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            InstantTestChoiceInjector injector = (InstantTestChoiceInjector) generatedComponent();
            // The cast only checks the concrete dialog type.
            InstantTestChoiceStatisticsDialog dialog = (InstantTestChoiceStatisticsDialog) this;
            injector.injectInstantTestChoiceStatistics();
        }
    }
}
