/*
 * Wires Hilt dependency injection into a web-view fragment. generatedComponent lazily creates one
 * FragmentComponentManager under a lock and hands out its component. On the first attach,
 * initContextWrapper wraps the host context and records disableGetContext; then the component,
 * cast to StoryGamePlayFragmentComponent, runs inject() a single time. getContext and
 * onGetLayoutInflater both return contexts wrapped for this fragment, and view models come from a
 * Hilt factory layered over the superclass default.
 */
package com.evnetra.welnezo.ui.storygame.play;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnetra.welnezo.webview.BaseWebViewFragment;
import com.evnetra.welnezo.webview.BaseWebViewViewModel;
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler;

import dagger.hilt.internal.GeneratedComponentManager;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class StoryGamePlayFragmentBase<VM extends BaseWebViewViewModel, WB extends WebViewBridgeHandler> extends BaseWebViewFragment<VM, WB> implements GeneratedComponentManager<Object> {
    /**
     * Written once under componentLock and read without it; volatile makes the finished manager
     * visible to threads that pass the first null check.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both saw null from each building one.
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
        // After detach, super.getContext() is null and null is returned, unless disableGetContext
        // is true; in this class that flag is only set together with contextWrapper, so in that
        // case the earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models that the Hilt
        // factory is not asked to build.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Built only on the first call, from whatever host context is current then; later
            // calls keep it, which is why onAttach(Activity) checks that the activity has not
            // changed.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is set before inject() runs, so when both onAttach overloads fire for one
        // attach, or the fragment attaches again, injection still happens once; if inject()
        // throws, it is not retried.
        if (!injected) {
            injected = true;
            StoryGamePlayFragmentComponent component = (StoryGamePlayFragmentComponent) generatedComponent();
            // Ensures this is the concrete fragment before injecting.
            StoryGamePlayFragment fragment = (StoryGamePlayFragment) this;
            component.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Only a wrapper built earlier is checked: its activity must be the one now attaching, or
        // the call fails with the message below.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            StoryGamePlayFragmentComponent component = (StoryGamePlayFragmentComponent) generatedComponent();
            // Ensures this is the concrete fragment before injecting.
            StoryGamePlayFragment fragment = (StoryGamePlayFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated by this fragment see a context wrapped for the fragment
        // instead of the bare host context.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
