/*
 * Gives a full-screen dialog fragment Hilt dependency injection. A single FragmentComponentManager
 * is created lazily under componentLock and supplies the component. The first onAttach builds the
 * context wrapper, records disableGetContext and calls injectAgreementTerms() through the
 * AgreementTermsDialogComponent cast. getContext, the layout inflater and the view-model factory
 * are then all routed through Hilt wrappers bound to this dialog.
 */
package com.evnetra.welnezo.ui.terms;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseFullscreenDialogFragment;

import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import ui.base.BaseViewModel;

public abstract class AgreementTermsDialogBase<VM extends BaseViewModel> extends BaseFullscreenDialogFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * volatile so that a manager assigned inside the lock is seen fully built by threads that read
     * it without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking on every call, and the inner check keeps two racing
        // threads from creating two managers.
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
        // Returns null once detached unless disableGetContext is set; since that flag is only
        // assigned alongside contextWrapper, a true flag means the old wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory and falls back to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Created once from the host context current at that moment and never replaced, so a
            // later attach to another activity is caught by the check in onAttach(Activity).
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Marking injected before calling injectAgreementTerms() means the two onAttach overloads,
        // or repeated attaches, inject only once; a failed injection is not tried again.
        if (!injected) {
            injected = true;
            AgreementTermsDialogComponent component = (AgreementTermsDialogComponent) generatedComponent();
            // Ensures this is the concrete dialog before injecting.
            AgreementTermsDialog dialog = (AgreementTermsDialog) this;
            component.injectAgreementTerms();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A null wrapper means this is the first attach and passes; otherwise the wrapper's
        // activity must equal the attaching one, or the call fails with this message.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            AgreementTermsDialogComponent component = (AgreementTermsDialogComponent) generatedComponent();
            // Ensures this is the concrete dialog before injecting.
            AgreementTermsDialog dialog = (AgreementTermsDialog) this;
            component.injectAgreementTerms();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context makes views inflated by this dialog get the
        // dialog-bound context.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
