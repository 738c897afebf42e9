/*
 * Gives the novel screen its Hilt wiring on top of BaseNovelFragment: a component built lazily per
 * instance, a context wrapper used by getContext and the layout inflater, and a Hilt view-model
 * factory. When the fragment attaches, the base class attaches first. The wrapper is then built
 * from the host context, and the component is cast to NovelInjector and run once. The fields
 * injected, componentManager and contextWrapper hold this one-time state.
 */
package com.evnetra.welnezo.ui.novel;

import app.fragment.FragmentContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseNovelFragment<T extends BaseNovelViewModel> extends BaseNovelFragment<T> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile and lazily set, so a thread that reads a non-null manager sees it fully
     * constructed.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Created only after a second null check under componentLock, so racing
                    // callers share one manager.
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
        // Null is returned only with no host context and isHiltContext unset; otherwise the
        // wrapper is returned, built now if needed.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override 
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory serves as the fallback for view models Hilt does not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built from super.getContext because the overridden getContext would call back into
            // this method.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }
    
    /** Hilt로 주입하기 위해 사용된 변수 및 메소드입니다. */
    public boolean injected = false;
    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Runs after the base attach so the host context is present to wrap.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            NovelInjector injector = (NovelInjector) generatedComponent();
            // Throws ClassCastException unless this is a NovelFragment and the component
            // implements NovelInjector.
            NovelFragment fragment = (NovelFragment) this;
            injector.injectNovel();
        }
    }
      
    // 인플레이터를 프래그먼트 컨텍스트 래퍼로 복제하여 반환합니다.
    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made from the base inflater on each call instead of reusing
        // contextWrapper.
        return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    // 엑티비티 컨텍스트를 래핑한 컨텍스트를 생성합니다,
    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

        // Attaching to an activity other than the one the kept wrapper holds throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The other attach overload may already have injected during this attach; the flag
        // prevents a second run.
        if (!injected) {
            injected = true;
            NovelInjector injector = (NovelInjector) generatedComponent();
            NovelFragment fragment = (NovelFragment) this;
             injector.injectNovel();
        }
    }

}
