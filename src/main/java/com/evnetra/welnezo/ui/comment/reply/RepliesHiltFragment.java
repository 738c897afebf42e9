/*
 * Hilt support layer for the replies list fragment, built the same way as the comments one. It
 * lazily creates a single FragmentComponentManager and swaps the fragment's context and inflater
 * for a FragmentContextWrapper tied to it. On the first attach it injects through
 * RepliesFragmentEntryPoint. ensureComponentContext has to run before getContext hands out the
 * wrapper, and the injected flag stops a second injection.
 */
package com.evnetra.welnezo.ui.comment.reply;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.evnetra.welnezo.ui.comment.common.CommonCommentViewHolder;
import com.evnetra.welnezo.ui.comment.common.CommonCommentsFragment;
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

abstract public class RepliesHiltFragment<V extends androidx.viewbinding.ViewBinding, T extends CommonCommentEntity, E extends CommonCommentViewHolder.CommentEvents, H extends CommonCommentViewHolder<T, E>>
        extends CommonCommentsFragment<V, T, E, H> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    /** The fragment component, created once on first use. */
    @Override
    public final Object generatedComponent() {
        // The volatile read lets callers skip the lock once the manager exists; the inner check
        // makes sure only one manager is ever assigned.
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
     * Stays null until ensureComponentContext first runs, then holds the same wrapper for the
     * fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;

    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // Example: after detach the base context is null; if the stored flag is false the method
        // returns null, and if it is true it still returns the old wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        // Builds the wrapper on demand when getContext is called before any attach.
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // When onAttach(Activity) has already run from inside super.onAttach, the injected flag
        // makes this call a no-op.
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's factories but gives inflated views a context that leads
        // back to this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
        // A null wrapper means this is the first attach and the check passes; a wrapper tied to a
        // different activity raises IllegalStateException.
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

            // Sampled once, from the same base context the wrapper wraps.
            isHiltContext = app.fragment.FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Flipped before injection, so a failing cast is not retried on a later attach.
            injected = true;
            // Inject Hilt Fragment
            RepliesFragmentEntryPoint entryPoint = (RepliesFragmentEntryPoint) generatedComponent();
            // Fails fast if this is not a RepliesFragment
            RepliesFragment fragment = (RepliesFragment) this;
            entryPoint.injectRepliesFragment();
        }
    }

}
