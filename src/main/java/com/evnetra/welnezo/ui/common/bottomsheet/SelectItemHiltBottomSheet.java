/*
 * Hilt support layer for the item picker bottom sheet, matching the options sheet. It lazily
 * builds one FragmentComponentManager, replaces the fragment's context and inflater context with a
 * FragmentContextWrapper, and injects through SelectItemBottomSheetEntryPoint on the first attach.
 * Both onAttach overrides contain their own copy of the injection code, guarded by the shared
 * injected flag, so an edit to one copy must be repeated in the other.
 */
package com.evnetra.welnezo.ui.common.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.app.architecture.base.compose.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SelectItemHiltBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Null until the first ensureComponentContext call; after that it always refers to the same
     * wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Checked and set by both onAttach overrides so that injection happens once per instance.
     */
    public boolean injected = false;

    /**
     * Result of the Hilt getContext flag check, taken once from the base context.
     */
    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // Null comes back only if the base context is null and the flag is false; with the flag
        // true, a detached sheet still returns its old wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        // Covers a getContext call made before any attach by building the wrapper right away.
        ensureComponentContext();


        return componentContext;
    }

    /**
     * Gives DefaultViewModelFactories.getFragmentFactory this fragment plus the inherited default factory. ViewModelProvider falls
     * back to the returned factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // If super.onAttach already routed through onAttach(Activity), injection is done there and
        // this block is skipped.
        if (!injected) {
            injected = true;
            // Inject Hilt Fragment
            SelectItemBottomSheetEntryPoint entryPoint = (
                (SelectItemBottomSheetEntryPoint) generatedComponent());
            // Fails fast if this is not a SelectItemBottomSheet
            SelectItemBottomSheet sheet = (SelectItemBottomSheet) this;
            entryPoint.injectSelectItemBottomSheet();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the cloned inflater gives each view the wrapper as its context, so
        // views can reach this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // Throws IllegalStateException if a wrapper from a previous attach points at a different
        // activity; the first attach, with a null wrapper, always passes.
        Preconditions.checkState(
                fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            // Flag set before the casts, so a cast that throws is not attempted again on a later
            // attach.
            injected = true;
            // Inject Hilt Fragment
            SelectItemBottomSheetEntryPoint entryPoint = (
                (SelectItemBottomSheetEntryPoint) generatedComponent());
            // Any subclass other than SelectItemBottomSheet fails here with ClassCastException.
            SelectItemBottomSheet sheet = (SelectItemBottomSheet) this;
            entryPoint.injectSelectItemBottomSheet();
        }
    }

    /**
     * Only the first call does work; later calls see a non-null wrapper and return at once.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);

            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Must stay volatile for the unlocked null check in generatedComponent() to see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object used only by generatedComponent(); it is final so every thread synchronizes on
     * the same monitor.
     */
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The fast path reads the volatile field without locking; the re-check under the lock
        // keeps creation to one manager.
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
