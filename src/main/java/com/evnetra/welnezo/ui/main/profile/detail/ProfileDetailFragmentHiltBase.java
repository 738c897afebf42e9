package com.evnetra.welnezo.ui.main.profile.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import checks.Preconditions2;
import app.fragment.FragmentContextFix;

/**
 * Wraps the context and injects this fragment on attach. The component is obtained from the
 * inherited generatedComponent.
 */
public abstract class ProfileDetailFragmentHiltBase extends BaseFragment {
    public boolean injected = false;

    @Override
    public final void injectFragmentOnce() {
        // The flag is set before injecting, so calls from both onAttach overloads inject only
        // once.
        if (!injected) {
            injected = true;
            ProfileDetailGeneratedComponent component = (ProfileDetailGeneratedComponent) generatedComponent();
            ProfileDetailFragment fragment = (ProfileDetailFragment) this;
            component.injectProfileDetailFragment();
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // Before attach, a plain context yields null. Once isHiltContext is set, the cached
        // wrapper is returned even after detach.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Built once, then reused across attaches.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragmentOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A reused wrapper must belong to the same activity; reattaching a retained fragment
        // elsewhere fails here.
        Preconditions2.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragmentOnce();
    }
}
