/*
 * Attaches Hilt wiring to a full-screen dialog fragment with a view model and a layout binding: a
 * component created lazily, a context wrapper scoped to the fragment, and a view model factory
 * routed through Hilt. On attach, the wrapper is prepared first, then the component is cast to
 * FreePassInjector and its inject() is called. The injected flag, the cached contextWrapper and
 * hasCustomContext form the state shared across getContext and both onAttach overloads.
 */
package com.evnetra.welnezo.ui.freepass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.LayoutBinding;

import app.fragment.FragmentContextFix;
import ui.base.BaseViewModel;
import ui.base2.BaseFullScreenDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class FreePassHiltBase<VM extends BaseViewModel, B extends LayoutBinding> extends BaseFullScreenDialogFragment<VM, B> implements GeneratedComponentManager<Object> {
    /**
     * Volatile field read outside the lock in generatedComponent; the second null check inside the
     * lock stops two threads from each creating a manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Guards injection so it runs once per instance even though both attach callbacks contain the
     * same block.
     */
    public boolean injected = false;

    /**
     * Set from the framework context when the wrapper is first built; a true value lets getContext
     * return the wrapper when super.getContext() is null.
     */
    public boolean hasCustomContext;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag was set by an earlier initContextWrapper
        // call.
        if (super.getContext() == null && !hasCustomContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt, which wraps it so view models can be
        // supplied from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            // Only the first call creates the wrapper; it is kept for the life of the instance.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            hasCustomContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();

        if (!injected) {
            // The flag flips before injection, so an injection failure is not repeated on a later
            // attach.
            injected = true;
            FreePassInjector injector = (FreePassInjector) generatedComponent();
            // The cast fails fast when this base is attached to another dialog type.
            FreePassStoryPurchaseDialog dialog = (FreePassStoryPurchaseDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the original inflater in a new context wrapper, so views inflated
        // through it resolve to this fragment.
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the cached wrapper points to a different activity than
        // the one passed in, as happens when the same instance outlives its activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The Context overload can call this method from super.onAttach, so whichever block runs
        // first injects and the other sees the flag already set.
        if (!injected) {
            injected = true;
            FreePassInjector injector = (FreePassInjector) generatedComponent();
            // The cast fails fast when this base is attached to another dialog type.
            FreePassStoryPurchaseDialog dialog = (FreePassStoryPurchaseDialog) this;
            injector.inject();
        }
    }
}
