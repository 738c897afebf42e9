package com.evnetra.welnezo.ui.bonusticket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.Hilt_BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Attach-time injection for BonusTicketFragment. The component comes from the inherited b(), and
 * the guarded step lives in the overridden inject().
 */
public abstract class BaseBonusTicketFragment extends Hilt_BaseFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public boolean injected = false;

    /**
     * After the first call this is a no-op, whichever onAttach overload calls it. The cast below
     * fails before injecting if the concrete type differs.
     */
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            BonusTicketInjector injector = (BonusTicketInjector) b();
            // The cast only checks the concrete fragment type.
            BonusTicketFragment fragment = (BonusTicketFragment) this;
            injector.inject();
        }
    }

    /**
     * While detached this returns null, unless contextFixDisabled is set; then the wrapper from
     * the first attach is returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Only the first call builds the wrapper and reads contextFixDisabled.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            contextFixDisabled = yg.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds only with no wrapper yet or the same activity as before.
        j0.c_2.z(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
