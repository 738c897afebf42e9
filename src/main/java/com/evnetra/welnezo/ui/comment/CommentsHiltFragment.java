/*
 * Hilt support layer for the comments list fragment. It builds one FragmentComponentManager on
 * demand and wraps the host context and the layout inflater in a FragmentContextWrapper. On the
 * first attach it casts the component to CommentsFragmentEntryPoint and runs its injection. Both
 * onAttach overrides call ensureComponentContext before inject(), and the injected flag keeps
 * injection to one run.
 */
package com.evnetra.welnezo.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.evnetra.welnezo.ui.comment.common.CommonCommentViewHolder;
import com.evnetra.welnezo.ui.comment.common.CommonCommentsFragment;
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class CommentsHiltFragment<V extends androidx.viewbinding.ViewBinding, T extends CommonCommentEntity, E extends CommonCommentViewHolder.CommentEvents, H extends CommonCommentViewHolder<T, E>> extends CommonCommentsFragment<V, T, E, H> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    /** The fragment component, created once on first use. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once a manager exists, and the
        // second check inside the lock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Wraps the default factory so the view models can take Hilt bindings. */
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Built once by ensureComponentContext and never cleared, so every later call reuses the
     * wrapper from the first attach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;

    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the flag set in
        // ensureComponentContext is false; otherwise it returns the wrapper, even after detach.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If the superclass onAttach(Context) calls onAttach(Activity), as androidx Fragment does,
        // that override injects first and this inject() finds the flag set and does nothing.
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a component-aware wrapper, so views inflated for this
        // fragment get that wrapper as their context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity; a first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(
                fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);

            // Computed from the base context only when the wrapper is first built, never
            // recomputed afterwards.
            isHiltContext = app.fragment.FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before the casts run, so if a cast throws, injection stays marked as done and a
            // later attach will not retry it.
            injected = true;
            // Inject Hilt Fragment
            CommentsFragmentEntryPoint entryPoint = (CommentsFragmentEntryPoint) generatedComponent();
            // Fails fast if this is not a CommentsFragment
            CommentsFragment fragment = (CommentsFragment) this;
            entryPoint.injectCommentsFragment();
        }
    }

}
