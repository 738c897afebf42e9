package com.evnetra.welnezo.ui.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ui.base2.BaseDialogFragment2;
import ui.base.BaseViewModel;

/**
 * Hilt base over BaseDialogFragment2. Only a ConfirmDialog subclass can attach without a
 * ClassCastException.
 */
public abstract class HiltBaseDialog<VM extends BaseViewModel, B extends ViewBinding> extends BaseDialogFragment2<VM, B> implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean injected = false;

    public boolean isHiltContext;

    /**
     * Returns null only while detached and isHiltContext is false. That flag stays false until
     * ensureComponentContext first builds the wrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    /**
     * Gives DefaultViewModelFactories.getFragmentFactory this fragment and the inherited default factory. ViewModelProvider uses the
     * result when no factory is named.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass first, so super.getContext() is non-null when the wrapper is built. A
        // wrapper around null would be kept for good.
        super.onAttach(context);
        ensureComponentContext();
        // The flag is set before injecting, so the other attach overload in the same attach skips
        // injection.
        if (!injected) {
            injected = true;
            // Inject Hilt Fragment
            ConfirmDialogEntryPoint entryPoint = (
                (ConfirmDialogEntryPoint) generatedComponent());
            // Fails fast if this is not a ConfirmDialog
            ConfirmDialog dialog = (ConfirmDialog) this;
            entryPoint.injectConfirmDialog();
        }
    }

    /**
     * A new wrapper per call around the inflater, so inflated views can find this fragment through
     * their context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must point at this same activity, since it is
        // never rebuilt.
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        Preconditions.checkState(
                fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Inject Hilt Fragment
            ConfirmDialogEntryPoint entryPoint = (
                (ConfirmDialogEntryPoint) generatedComponent());
            ConfirmDialog dialog = (ConfirmDialog) this;
            entryPoint.injectConfirmDialog();
        }
    }

    /**
     * Creates the wrapper once per instance and keeps it across detach. It uses super.getContext()
     * because this class's getContext calls here.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);

            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile so the unlocked null check in generatedComponent() sees a complete manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Double-checked locking gives one manager per instance, even when several threads call at
     * once.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

}
