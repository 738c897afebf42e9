/*
 * Gives the Notification fragment its Hilt wiring: a per-instance component made on demand, a
 * context wrapper returned from getContext and given to the layout inflater, and a Hilt view-model
 * factory. On attach, the base class attaches, the wrapper is built once from the host context,
 * and the component, cast to NotificationInjector, injects the fragment. The shared fields
 * injected, componentManager and contextWrapper stop any of these from repeating on a later attach
 * callback.
 */
package com.evnetra.welnezo.ui.notification;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import com.evnetra.welnezo.ui.main.common.BaseViewModelFragment;
import ui.base.BaseViewModel;

public abstract class HiltNotificationFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseViewModelFragment<VM, B> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Null until generatedComponent first runs; volatile so the double-checked creation publishes
     * a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Reached only by the thread that still finds null while holding
                    // componentLock, so exactly one manager is created.
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Hilt로 주입할 때 ViewComponentManager.FragmentContextWrapper로 래핑하기 위한 변수 및 메소드입니다. */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;

    @Override 
    public final android.content.Context getContext() {
        // Returns null with no host context unless isHiltContext was set earlier; that flag is
        // only ever set alongside a built wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override 
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models it provides and hands the rest to the superclass
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext; calling the overridden getContext here would recurse back
            // into this method.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }
    
    /** Hilt로 주입하기 위해 사용된 변수 및 메소드입니다. */
    public boolean injected = false;
    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Must follow the base attach so the host context is set before it is wrapped.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            NotificationInjector injector = (NotificationInjector) generatedComponent();
            // Throws ClassCastException unless this is a NotificationFragment and the component
            // implements NotificationInjector.
            NotificationFragment fragment = (NotificationFragment) this;
            injector.injectNotification();
        }
    }
      
    // 인플레이터를 프래그먼트 컨텍스트 래퍼로 복제하여 반환합니다.
    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    // 엑티비티 컨텍스트를 래핑한 컨텍스트를 생성합니다,
    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

        // A wrapper kept from an earlier attach must belong to this activity; a different one
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach overloads may fire for the same attach; the flag lets only the first inject.
        if (!injected) {
            injected = true;
            NotificationInjector injector = (NotificationInjector) generatedComponent();
            NotificationFragment fragment = (NotificationFragment) this;
             injector.injectNotification();
        }
    }

}
