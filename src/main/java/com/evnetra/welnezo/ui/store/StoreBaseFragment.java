/*
 * Connects a view-binding store screen to Hilt by making the fragment its own component manager.
 * On the first onAttach, whichever overload runs first, it wraps the host context, lazily builds
 * the fragment component and runs injection once. getContext and onGetLayoutInflater then return
 * Hilt context wrappers tied to this fragment, and the default ViewModel factory is routed through
 * Hilt. The concrete subclass has to be StoreFragment, because attach casts this to it.
 */
package com.evnetra.welnezo.ui.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.base2.BaseFragment;
import ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class StoreBaseFragment<B extends androidx.viewbinding.ViewBinding> extends StoreScreenFragment<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    // Make sure we only inject the fragment once.
    public boolean injected = false;

    /**
     * Assigned once, inside componentManagerLock; volatile so other threads see the assigned
     * reference without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from FragmentContextFix when the wrapper is first built; while it is false, getContext
     * returns null whenever the base context is null.
     */
    public boolean isContextReady;



    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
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
    public final Context getContext() {
        // Before attach, super.getContext() is null and isContextReady is still false, so this
        // returns null instead of building a wrapper around no context.
        if (super.getContext() == null && !isContextReady) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Does nothing once a wrapper exists, so the context captured on the first call is kept
        // for the fragment's life.
        if (contextWrapper == null) {
            Context applicationContext = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(applicationContext, this);
            isContextReady = app.fragment.FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads reach this block; the flag lets the first one inject and makes
        // the other skip it.
        if (!injected) {
            injected = true;
            // The component built by generatedComponent must implement StoreFragmentInjector, or
            // this cast throws ClassCastException.
            StoreFragmentInjector injector = (StoreFragmentInjector) generatedComponent();
            StoreFragment fragment = (StoreFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper on every call, so views inflated through the cloned inflater see
        // this fragment's Hilt context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

        // Throws IllegalStateException if a wrapper from an earlier attach belongs to a different
        // activity, since the wrapper is never rebuilt.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");




        ensureContextWrapper();
        if (!injected) {
            injected = true;
            StoreFragmentInjector injector = (StoreFragmentInjector) generatedComponent();
            StoreFragment fragment = (StoreFragment) this;
            injector.inject();
        }
    }
}
