/*
 * Connects a fragment to Hilt dependency injection and routes its context, layout inflater and
 * default ViewModel factory through Hilt. A FragmentComponentManager is built lazily under
 * double-checked locking and supplies the component. At attach, either onAttach overload builds
 * one context wrapper around the base context and then runs the NovelTabGeneratedComponent
 * injection at most once, guarded by the injected flag. getContext shares the cached wrapper and
 * the isHiltContext flag with initContextWrapper.
 */
package com.evnetra.welnezo.ui.main.novel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.fragment.FragmentContextFix;
import ui.base.BaseViewModel;

public abstract class NovelTabFragmentHiltBase<VM extends BaseViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread which skips the lock still sees a fully built manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Example: two threads both read null here, and one takes the lock and builds the manager.
        // The other then finds it set on the inner check and builds none.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // This returns null only while the base context is null and no fix flag was recorded.
        // isHiltContext can only be true once the wrapper exists, so in that case the cached
        // wrapper is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is computed from the base context when the wrapper is first built and is
            // never refreshed afterwards.
            isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            NovelTabGeneratedComponent component = (NovelTabGeneratedComponent) generatedComponent();
            NovelTabFragment fragment = (NovelTabFragment) this;
            component.injectNovelTabFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The wrapper is read before initContextWrapper, so on the first attach it is null and
        // passes. On a later attach to a different activity, the old wrapper's activity differs
        // and the check fails with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            NovelTabGeneratedComponent component = (NovelTabGeneratedComponent) generatedComponent();
            NovelTabFragment fragment = (NovelTabFragment) this;
            component.injectNovelTabFragment();
        }
    }
}
