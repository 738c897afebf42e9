/*
 * Hilt wiring for a full-screen dialog. On attach it wraps the host context in a wrapper bound to
 * this fragment, builds a FragmentComponentManager on first use and asks its component to inject
 * through FinalEndingDialogEntryPoint. getContext, the layout inflater and the default ViewModel
 * factory all pass through Hilt, so views and view models see this fragment's component. Both
 * onAttach overloads share the injected flag and contextWrapper, so injection happens once per
 * instance. Both attach paths also cast this to FinalEndingDialog, so any other subclass fails
 * there.
 */
package com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseFullscreenDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;



public abstract class BaseFinalEndingDialog<VM extends ui.base.BaseViewModel> extends BaseFullscreenDialogFragment<VM> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread that sees a non-null value in the unlocked check of
     * generatedComponent also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor that guards creation of componentManager; it is final so every thread locks the same
     * object.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads. It is set before inject runs, so a later attach or the
     * other overload skips injection.
     */
    public boolean injected = false;

    /**
     * Built once by initContextWrapper and kept afterwards; onAttach(Activity) checks its activity
     * against any new host.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Read only by getContext: while it is false and the base context is null, getContext returns
     * null instead of the wrapper.
     */
    public boolean canInjectContext;

    /**
     * Does work only while the wrapper is null. Later calls keep the first wrapper and flag even
     * if super.getContext() changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            canInjectContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates the component manager once, under the lock, and returns its component.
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

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, so Hilt view models come from the
        // component and any other view model falls back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach super.getContext() is null, so with canInjectContext false this returns
        // null. After attach the wrapper is created, or reused, and returned.
        if (super.getContext() == null && !canInjectContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public BaseFinalEndingDialog() {
        super();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection runs only on the first attach.
        if (!injected) {
            injected = true;
            // The cast needs the component to implement FinalEndingDialogEntryPoint; otherwise it
            // throws ClassCastException.
            FinalEndingDialogEntryPoint entryPoint = ((FinalEndingDialogEntryPoint) generatedComponent());
            FinalEndingDialog dialog = (FinalEndingDialog) this;
            entryPoint.inject();
        }
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning gives inflated views a context that knows this fragment and leaves the
        // superclass inflater as it was.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper, so the check sees only a wrapper left by an earlier
        // attach. On a first attach it is null and the check passes.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a different activity fails here, because the kept wrapper still resolves
        // to the old one.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FinalEndingDialogEntryPoint entryPoint = ((FinalEndingDialogEntryPoint) generatedComponent());
            FinalEndingDialog dialog = (FinalEndingDialog) this;
            entryPoint.inject();
        }
    }

}
