package com.evnetra.welnezo.ui.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseFullscreenDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ui.base.BaseViewModel;

/**
 * Hilt base for full-screen dialogs. Only an AnalyticsEventDebuggerDialog subclass can attach
 * without a ClassCastException.
 */
public abstract class HiltFullscreenDialog<VM extends BaseViewModel> extends BaseFullscreenDialogFragment<VM> implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean injected = false;

    public boolean isHiltContext;

    /**
     * Null only when the host context is missing and isHiltContext is false. isHiltContext is
     * assigned only when the wrapper is built, so it starts false.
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
     * Passes this fragment and the superclass default factory to DefaultViewModelFactories.getFragmentFactory. ViewModelProvider uses
     * the result whenever no explicit factory is supplied.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass must attach first: ensureComponentContext reads super.getContext(), and a
        // wrapper built around null would be cached with no later rebuild.
        super.onAttach(context);
        ensureComponentContext();
        // Both onAttach overloads can fire for one attach. Setting the flag first limits injection
        // to a single pass.
        if (!injected) {
            injected = true;
            // Inject Hilt Fragment
            AnalyticsEventDebuggerEntryPoint entryPoint = (
                (AnalyticsEventDebuggerEntryPoint) generatedComponent());
            // Fails fast if this is not an AnalyticsEventDebuggerDialog
            AnalyticsEventDebuggerDialog dialog = (AnalyticsEventDebuggerDialog) this;
            entryPoint.injectAnalyticsEventDebuggerDialog();
        }
    }

    /**
     * Builds a fresh wrapper on each call around the inflater, so views inflated with it can reach
     * this fragment through their context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must resolve to this same activity, because
        // ensureComponentContext never replaces it.
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        Preconditions.checkState(
                fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Inject Hilt Fragment
            AnalyticsEventDebuggerEntryPoint entryPoint = (
                (AnalyticsEventDebuggerEntryPoint) generatedComponent());
            AnalyticsEventDebuggerDialog dialog = (AnalyticsEventDebuggerDialog) this;
            entryPoint.injectAnalyticsEventDebuggerDialog();
        }
    }

    /**
     * Builds the wrapper once and never clears it on detach. It calls super.getContext() because
     * the overridden getContext calls this method and would recurse.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);

            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile, so threads reading it outside the lock see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Double-checked locking creates at most one manager per instance. generatedComponent() is
     * asked again on each call.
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
