/*
 * Gives a Compose-based fragment its Hilt wiring: a lazily built component, a context wrapper
 * scoped to this fragment, and a view model factory that goes through Hilt. On attach, the wrapper
 * is built first, then the component is fetched, cast to WebNovelDetailsInjector and asked to
 * inject. The injected flag and the cached contextWrapper are shared by both onAttach overloads
 * and getContext, so injection runs at most once per instance.
 */
package com.evnetra.welnezo.ui.details.webnovel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.evnetra.app.architecture.base.compose.BaseComposeFragment;
import app.fragment.FragmentContextFix;
import ui.base.BaseViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class WebNovelDetailsHiltBase<VM extends BaseViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that reads a non-null manager also sees it fully constructed; this
     * pairs with the double-checked lock in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean injected = false;

    /**
     * Stays false until initContextWrapper runs; once true, getContext returns the wrapper even
     * when the framework context is null.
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
        // Before attach, and without the flag, callers get null just as with a plain fragment.
        if (super.getContext() == null && !hasCustomContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so view models can be supplied from the Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            // Built once per instance; later calls keep this wrapper even if the base context
            // changes.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            hasCustomContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();

        if (!injected) {
            // The flag is set before inject() runs, so if injection throws, a later attach does
            // not retry it.
            injected = true;
            WebNovelDetailsInjector injector = (WebNovelDetailsInjector) generatedComponent();
            // The cast fails fast when this base is attached to another fragment type.
            WebNovelDetailsFragment fragment = (WebNovelDetailsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the original inflater on every call, separate from the
        // cached contextWrapper, so inflated views get a context tied to this fragment.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity, for
        // example a fragment instance reattached after its activity was recreated.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The Context overload may reach this method through super.onAttach, so this check keeps
        // injection to a single run whichever path gets here first.
        if (!injected) {
            injected = true;
            WebNovelDetailsInjector injector = (WebNovelDetailsInjector) generatedComponent();
            // The cast fails fast when this base is attached to another fragment type.
            WebNovelDetailsFragment fragment = (WebNovelDetailsFragment) this;
            injector.inject();
        }
    }
}
