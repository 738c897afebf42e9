/*
 * Base fragment that connects Hilt to the account screen. generatedComponent builds a
 * FragmentComponentManager on demand with double-checked locking. Both onAttach overloads build a
 * FragmentContextWrapper around the host context and then inject once through
 * AccountFragmentInjector. getContext and the layout inflater hand out Hilt wrappers in place of
 * the raw context.
 */
package com.evnetra.welnezo.ui.account;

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

public abstract class HiltAccountFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile so the unlocked null check sees a manager published inside the synchronized block.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // One manager per fragment, created on first use.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper mContextWrapper;
    /**
     * Holds the FragmentContextFix result read when the wrapper is built; when true, getContext
     * keeps returning the wrapper after super.getContext() becomes null.
     */
    public boolean mDisableGetContextFix;
    /**
     * Guards injectIfNecessary so that later onAttach calls do not inject again.
     */
    public boolean mInjected = false;

    public final void injectIfNecessary() {
        if (!this.mInjected) {
            this.mInjected = true;
            AccountFragmentInjector injector = (AccountFragmentInjector) generatedComponent();
            AccountFragment fragment = (AccountFragment) this;
            injector.injectAccount();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag off, for example before the first attach, null is
        // returned and no wrapper is built.
        if (super.getContext() == null && !this.mDisableGetContextFix) {
            return null;
        }
        createContextWrapper();
        return this.mContextWrapper;
    }

    public final void createContextWrapper() {
        // Only the first call builds the wrapper and reads the flag, so both onAttach overloads
        // and getContext can call it freely.
        if (this.mContextWrapper == null) {
            this.mContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.mDisableGetContextFix = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        injectIfNecessary();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper around the inflater is made on every call, apart from the cached
        // mContextWrapper.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.mContextWrapper;
        // Fails if the cached wrapper belongs to a different activity, since the wrapper is never
        // rebuilt after a reattach.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        injectIfNecessary();
    }
}
