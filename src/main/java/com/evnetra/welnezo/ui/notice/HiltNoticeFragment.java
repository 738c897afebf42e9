/*
 * Gives the Notice fragment its Hilt wiring: a component created on first request, a context
 * wrapper exposed through getContext and the layout inflater, and a view-model factory that goes
 * through Hilt. An attach lets the base class attach, builds the wrapper from the host context,
 * then casts the component to NoticeInjector and injects. The injected flag and the null checks on
 * componentManager and contextWrapper make each of these happen only once per instance, whichever
 * attach overload arrives first.
 */
package com.evnetra.welnezo.ui.notice;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import com.evnetra.welnezo.ui.main.common.BaseViewModelFragment;
import ui.base.BaseViewModel;

public abstract class HiltNoticeFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseViewModelFragment<VM, B> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile and null until first use, so threads racing into generatedComponent see either null
     * or a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Checked again while holding componentLock, since another thread may have
                    // created it after the unlocked check.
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
        // Without a host context the wrapper cannot be built, so null is returned unless an
        // earlier attach already built it and set isHiltContext.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override 
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models outside Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext rather than getContext, which calls back into this method.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }
    
    /** Hilt로 주입하기 위해 사용된 변수 및 메소드입니다. */
    public boolean injected = false;
    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Runs after the base attach, when super.getContext is available to wrap.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            NoticeInjector injector = (NoticeInjector) generatedComponent();
            // This instance must be a NoticeFragment and the component a NoticeInjector, or a
            // ClassCastException is thrown.
            NoticeFragment fragment = (NoticeFragment) this;
            injector.injectNotice();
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

        // If a wrapper survives from an earlier attach, its activity must be this one, or
        // IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Skipped when the other attach overload has already injected during this attach.
        if (!injected) {
            injected = true;
            NoticeInjector injector = (NoticeInjector) generatedComponent();
            NoticeFragment fragment = (NoticeFragment) this;
             injector.injectNotice();
        }
    }

}
