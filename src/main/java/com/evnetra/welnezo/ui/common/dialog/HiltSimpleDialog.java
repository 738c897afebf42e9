/*
 * Hilt support layer over a plain DialogFragment. It builds one FragmentComponentManager on
 * demand, exposes a FragmentContextWrapper as the dialog's context and inflater context, and
 * injects through AdConfirmPopupEntryPoint, passing itself as the target. Injection code sits in
 * both onAttach overrides and depends on the shared injected flag so it runs once per instance.
 */
package com.evnetra.welnezo.ui.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.DialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base over DialogFragment. Injection casts this to AdConfirmPopupDialog, so any other subclass throws
 * ClassCastException on attach.
 */
public abstract class HiltSimpleDialog extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Set by the first ensureComponentContext call and reused for every later getContext.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Shared by both onAttach overrides; true once injection has started.
     */
    public boolean injected = false;

    /**
     * Hilt getContext flag, read from the base context only when the wrapper is first built.
     */
    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // With a null base context and the flag false, null is returned; with the flag true, the
        // wrapper from a past attach is returned instead.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    /**
     * Hands this fragment and the inherited default factory to DefaultViewModelFactories.getFragmentFactory. ViewModelProvider uses
     * the result when no factory is given.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // If onAttach(Activity) already ran from inside super.onAttach, the flag is set and
        // nothing is repeated.
        if (!injected) {
            injected = true;
            // Inject Hilt Fragment
            AdConfirmPopupEntryPoint entryPoint = (
                (AdConfirmPopupEntryPoint) generatedComponent());
            // The dialog is handed to the entry point as its argument; the cast fails for any
            // subclass that is not AdConfirmPopupDialog.
            entryPoint.inject((AdConfirmPopupDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component wrapper into every view inflated for this
        // dialog.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // Throws IllegalStateException when a wrapper from an earlier attach refers to another
        // activity; on a first attach the wrapper is null and the check passes.
        Preconditions.checkState(
                fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            // Set ahead of the cast, so a ClassCastException leaves injection marked as done.
            injected = true;
            // Inject Hilt Fragment
            AdConfirmPopupEntryPoint entryPoint = (
                (AdConfirmPopupEntryPoint) generatedComponent());
            entryPoint.inject((AdConfirmPopupDialog) this);
        }
    }

    public final void ensureComponentContext() {
        // Repeated calls return immediately once the wrapper exists, so the flag is never
        // recomputed.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);

            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile so the unlocked check in generatedComponent() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor used only for creating componentManager; final so it never changes under a waiting
     * thread.
     */
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: creation happens at most once, and later reads skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

}
