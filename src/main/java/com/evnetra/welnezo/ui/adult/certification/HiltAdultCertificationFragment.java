/*
 * Compose fragment base, generic over its ViewModel, that connects Hilt to the adult certification
 * screen. generatedComponent hands out the component of a FragmentComponentManager that is built
 * once under double-checked locking. Each onAttach overload wraps the host context in a
 * FragmentContextWrapper, then casts the component to AdultCertificationFragmentInjector and
 * injects, at most once per instance. getContext, inflation and the ViewModel factory all go
 * through Hilt from then on.
 */
package com.evnetra.welnezo.ui.adult.certification;

import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ui.base.BaseViewModel;

public abstract class HiltAdultCertificationFragment<VM extends BaseViewModel> extends BaseComposeFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * volatile so a thread that skips the lock still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Cached wrapper that getContext returns; it is built once and is not replaced on a later
     * attach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * FragmentContextFix result taken with the wrapper; true lets getContext return the wrapper
     * after the host context has gone.
     */
    public boolean hasContextWrapper;
    /**
     * Set before inject is called, so a second attach callback sees it and skips injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before any attach, super.getContext() is null and the flag is false, so null comes back
        // and nothing is built.
        if (super.getContext() == null && !this.hasContextWrapper) {
            return null;
        }
        createContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void createContextWrapper() {
        // The null check makes this idempotent: the first call fixes both the wrapper and the flag
        // for the fragment's lifetime.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextWrapper = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        // Fragment.onAttach(Context) also calls onAttach(Activity) when there is a host activity,
        // so both overloads run for one attach and only the first injects.
        if (!this.injected) {
            this.injected = true;
            AdultCertificationFragmentInjector injector = (AdultCertificationFragmentInjector) generatedComponent();
            AdultCertificationFragment fragment = (AdultCertificationFragment) this;
            injector.injectAdultCertification();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call builds a separate wrapper around the inflater rather than reusing
        // contextWrapper, so inflated views get a Hilt-aware context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // An attach to an activity other than the one behind the cached wrapper throws here, since
        // that wrapper would still point at the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AdultCertificationFragmentInjector injector = (AdultCertificationFragmentInjector) generatedComponent();
            AdultCertificationFragment fragment = (AdultCertificationFragment) this;
            injector.injectAdultCertification();
        }
    }
}
