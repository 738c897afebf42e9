/*
 * Hilt support layer for the options bottom sheet on top of BaseBottomSheetDialogFragment. It
 * creates one FragmentComponentManager on demand and exposes a FragmentContextWrapper as the
 * fragment's context and inflater context. On the first attach it injects through
 * OptionsBottomSheetEntryPoint. Injection code is written out in both onAttach overrides, so a
 * change to it must be made in both; the injected flag ensures only one of them injects.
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

public abstract class OptionsHiltBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created by ensureComponentContext on first need and kept until the object is discarded.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Guards both inline injection blocks; set before the entry point runs.
     */
    public boolean injected = false;

    /**
     * Holds the result of the Hilt getContext flag check, read from the base context when the
     * wrapper is first built.
     */
    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // When the base context is null and the flag is false, null is returned; when the flag is
        // true, the old wrapper keeps being returned after detach.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureComponentContext();

        return componentContext;
    }

    /**
     * Passes this fragment and the inherited default factory to DefaultViewModelFactories.getFragmentFactory. ViewModelProvider uses
     * the result whenever no factory is named.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Example: super.onAttach(context) may call onAttach(Activity), which injects and sets the
        // flag; back here the check sees true and skips a second injection.
        if (!injected) {
            injected = true;
            // Inject Hilt Fragment
            OptionsBottomSheetEntryPoint entryPoint = (
                (OptionsBottomSheetEntryPoint) generatedComponent());
            // Fails fast if this is not an OptionsBottomSheet
            OptionsBottomSheet sheet = (OptionsBottomSheet) this;
            entryPoint.injectOptionsBottomSheet();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this sheet get the wrapper as context, which links them to the
        // fragment component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // Compares the activity behind an existing wrapper with the new one; a mismatch throws
        // IllegalStateException, and a null wrapper always passes.
        Preconditions.checkState(
                fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Inject Hilt Fragment
            OptionsBottomSheetEntryPoint entryPoint = (
                (OptionsBottomSheetEntryPoint) generatedComponent());
            // Same fail-fast cast as in onAttach(Context): any subclass other than
            // OptionsBottomSheet throws ClassCastException here.
            OptionsBottomSheet sheet = (OptionsBottomSheet) this;
            entryPoint.injectOptionsBottomSheet();
        }
    }

    /**
     * Idempotent: only the first call builds the wrapper and reads the flag.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);

            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile so the unlocked null check in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentManagerLock: at most one manager is created, and
        // reads after creation take no lock.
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
