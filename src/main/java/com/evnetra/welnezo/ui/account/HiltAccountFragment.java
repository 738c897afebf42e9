package com.evnetra.welnezo.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltAccountFragment extends BaseFragment {
    public ViewComponentManager$FragmentContextWrapper mContextWrapper;
    public boolean mDisableGetContextFix;
    public boolean mInjected = false;

    @Override
    public final void injectIfNecessary() {
        if (!this.mInjected) {
            this.mInjected = true;
            AccountFragmentInjector injector = (AccountFragmentInjector) b();
            AccountFragment fragment = (AccountFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null; null is then returned unless
        // mDisableGetContextFix is set.
        if (super.getContext() == null && !this.mDisableGetContextFix) {
            return null;
        }
        createContextWrapper();
        return this.mContextWrapper;
    }

    public final void createContextWrapper() {
        // Built once; later calls keep the wrapper around the first base context.
        if (this.mContextWrapper == null) {
            this.mContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.mDisableGetContextFix = yg.a_2.a(super.getContext());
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
        // Cloning with a wrapper lets views inflated here reach this fragment through their
        // context; a new wrapper is made on each call.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.mContextWrapper;
        // Holds on first attach, or when attaching again to the same activity as the existing
        // wrapper.
        j0.c_2.z(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        injectIfNecessary();
    }
}
