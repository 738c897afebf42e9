package com.evnetra.welnezo.ui.adult.certification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import ui.base.BaseViewModel;

/**
 * Injection happens in whichever onAttach overload runs first; the injected flag skips it
 * afterwards.
 */
public abstract class HiltAdultCertificationFragment<VM extends BaseViewModel> extends BaseComposeFragment<VM> implements dh.b_2 {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean hasContextWrapper;
    public boolean injected = false;

    @Override
    public final Object b() {
        // The lock plus a second null check stop two threads from creating separate managers.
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
        // Returns null before attach unless hasContextWrapper is set; otherwise returns the
        // wrapper, creating it on demand.
        if (super.getContext() == null && !this.hasContextWrapper) {
            return null;
        }
        createContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ah.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void createContextWrapper() {
        // The wrapper and flag are fixed by the first base context seen.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.hasContextWrapper = yg.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AdultCertificationFragmentInjector injector = (AdultCertificationFragmentInjector) b();
            AdultCertificationFragment fragment = (AdultCertificationFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper around this fragment is used for each inflater clone.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // First attach has no wrapper; later attaches must target the activity the wrapper already
        // holds.
        j0.c_2.z(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AdultCertificationFragmentInjector injector = (AdultCertificationFragmentInjector) b();
            AdultCertificationFragment fragment = (AdultCertificationFragment) this;
            injector.inject();
        }
    }
}
