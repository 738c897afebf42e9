/*
 * Hilt wiring for a plain DialogFragment. The first onAttach creates a context wrapper tied to
 * this fragment, lazily builds a FragmentComponentManager and injects through
 * ReportDialogEntryPoint. getContext hands out the wrapper instead of the raw host context. The
 * inflater is cloned onto a Hilt wrapper, and the ViewModel factory is wrapped by Hilt's. The
 * injected flag and contextWrapper are shared by both onAttach overloads, which makes injection a
 * one-time step per instance. Both attach paths also cast this to ReportDialog.
 */
package com.evnetra.welnezo.ui.common.dialog.report;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseReportDialog extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile for the double-checked creation in generatedComponent: the unlocked read must never
     * see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Single lock object for every thread that creates the manager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Set to true before injecting, so re-entry or a second attach does nothing further.
     */
    public boolean injected = false;

    /**
     * Stays null until initContextWrapper first runs, and keeps that wrapper afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Decides whether getContext may still hand out the wrapper when the base context is null.
     */
    public boolean canInjectContext;

    /**
     * Only the first call with a null wrapper does anything, so the flag reflects the context seen
     * at that moment.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            canInjectContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates the component manager once, under the lock, and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // The first null check avoids locking once the manager exists. The second stops two
        // threads that both passed the first check from each creating a manager.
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
        // Hilt's factory is tried for Hilt view models, and the default factory from the
        // superclass serves any other view model.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: when not attached and canInjectContext is false, this returns null. Otherwise
        // the cached or newly created wrapper is returned.
        if (super.getContext() == null && !canInjectContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public BaseReportDialog() {
        super();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection runs only on the first attach.
        if (!injected) {
            injected = true;
            // generatedComponent creates the manager here if this is its first use.
            ReportDialogEntryPoint entryPoint = ((ReportDialogEntryPoint) generatedComponent());
            ReportDialog dialog = (ReportDialog) this;
            entryPoint.inject();
        }
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a Hilt wrapper, so views inflated for this dialog resolve
        // this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initContextWrapper might create a wrapper, so only a wrapper from an
        // earlier attach is compared.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails when the fragment is attached again to a different activity than the one its
        // existing wrapper belongs to.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ReportDialogEntryPoint entryPoint = ((ReportDialogEntryPoint) generatedComponent());
            ReportDialog dialog = (ReportDialog) this;
            entryPoint.inject();
        }
    }

}
