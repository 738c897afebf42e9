/*
 * Wires Hilt dependencies into a DialogFragment: both attach callbacks set up a context wrapper,
 * then inject once through a component built on first use. getContext, the layout inflater and the
 * ViewModel factory all route through that wrapper and component. Nothing in this class clears the
 * wrapper, so a later attach to a different activity fails the state check.
 */
package com.evnetra.welnezo.ui.birthdate;

import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.fragment.app.DialogFragment;

public abstract class BaseBirthDateSettingDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Filled once by initContextWrapper and not cleared on detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Result of FragmentContextFix.shouldApplyContextFix; getContext reads it to choose between
     * null and the kept wrapper when no base context exists.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads try to inject; this flag lets only the first one run the injector.
     */
    public boolean injected = false;

    public BaseBirthDateSettingDialog() {}

    public BaseBirthDateSettingDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFixDisabled = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner check stops two racing threads from each building a
        // manager.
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
        // Example: after detach the base context is null; with the flag false this returns null,
        // with it true the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory into the Hilt fragment factory, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            BirthDateSettingInjector injector = (BirthDateSettingInjector) generatedComponent();
            // The cast only checks the concrete dialog type.
            BirthDateSettingDialog dialog = (BirthDateSettingDialog) this;
            injector.injectBirthDateSetting();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper built around this inflater and tied to this dialog.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper exists from an earlier attach to another
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            BirthDateSettingInjector injector = (BirthDateSettingInjector) generatedComponent();
            // The cast only checks the concrete dialog type.
            BirthDateSettingDialog dialog = (BirthDateSettingDialog) this;
            injector.injectBirthDateSetting();
        }
    }
}
