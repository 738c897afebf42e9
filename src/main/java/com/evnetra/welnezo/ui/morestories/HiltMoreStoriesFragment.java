/*
 * Gives the MoreStories fragment its Hilt wiring: a component built lazily per instance, a context
 * wrapper that getContext and the layout inflater hand out instead of the host context, and a
 * view-model factory routed through Hilt. On attach, the base class attaches first. Then the
 * wrapper is built from the host context, and the component is cast to MoreStoriesInjector and run
 * once. The fields injected, componentManager and contextWrapper keep each of these steps to a
 * single run per instance.
 */
package com.evnetra.welnezo.ui.morestories;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import com.evnetra.welnezo.ui.main.common.BaseViewModelFragment;
import ui.base.BaseViewModel;

public abstract class HiltMoreStoriesFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseViewModelFragment<VM, B> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Null until the first generatedComponent call; volatile so a thread that reads it non-null
     * sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under componentLock because another thread may have created the
                // manager while this one waited.
                if (componentManager == null) {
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
        // Returns null only with no host context and isHiltContext unset; otherwise an existing or
        // newly built wrapper is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override 
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is kept as the fallback for view models Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext because the overridden getContext calls back into this method.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }
    
    /** Hilt로 주입하기 위해 사용된 변수 및 메소드입니다. */
    public boolean injected = false;
    @Override
    public final void onAttach(android.content.Context context) {
        // The base attach runs first so super.getContext is non-null when the wrapper is built
        // from it.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements MoreStoriesInjector and
            // this instance is a MoreStoriesFragment.
            MoreStoriesInjector injector = (MoreStoriesInjector) generatedComponent();
            MoreStoriesFragment fragment = (MoreStoriesFragment) this;
            injector.injectMoreStories();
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

        // A kept wrapper wraps the first activity, so attaching to a different one throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach overloads can run for one attach; whichever reaches this check first does
        // the injection.
        if (!injected) {
            injected = true;
            MoreStoriesInjector injector = (MoreStoriesInjector) generatedComponent();
            MoreStoriesFragment fragment = (MoreStoriesFragment) this;
             injector.injectMoreStories();
        }
    }

}
