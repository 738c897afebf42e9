/*
 * Gives the NickSetting fragment its Hilt wiring: a component built lazily per instance, a context
 * wrapper returned by getContext and used for inflation, and a Hilt-routed view-model factory.
 * Both attach overloads first let the base class attach, then build the wrapper from the host
 * context, then call inject. inject casts the component to NickSettingInjector and runs it only
 * while injected is still false.
 */
package com.evnetra.welnezo.ui.nicksetting;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;
import base.BaseFragment;
import app.fragment.FragmentContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltNickSettingFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager published by one thread is seen fully built by others; it is null
     * until first use.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // One manager per fragment, created on first use.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the superclass default for view models it does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

  
  // 컴포넌트를 통해 이 프래그먼트를 한 번만 주입합니다.
  public final void inject() {
          // The flag is set before the call, so whichever attach callback comes second skips
          // injection.
          if (!injected) {
            injected = true;
              // Throws ClassCastException unless the component implements NickSettingInjector and
              // this is a NickSettingFragment.
              NickSettingInjector injector = (NickSettingInjector) generatedComponent();
              NickSettingFragment fragment = (NickSettingFragment) this;
              injector.injectNickSetting();
      }
  }

  /** Hilt로 주입할 때 ViewComponentManager.FragmentContextWrapper로 래핑하기 위한 변수 및 메소드입니다. */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean isHiltContext;

  @Override
  public final android.content.Context getContext() {
    // isHiltContext is only set together with the wrapper, so past this check a wrapper either
    // exists or can be built.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built from super.getContext, since the overridden getContext would re-enter this method.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
    }
  }
    
    /** Hilt로 주입하기 위해 사용된 변수 및 메소드입니다. */
    public boolean injected = false;
    @Override
    public final void onAttach(android.content.Context context) {
        // The base attach runs first so the host context exists before the wrapper is built.
        super.onAttach(context);
        ensureContextWrapper();
        this.inject();
    }

      
    // 인플레이터를 프래그먼트 컨텍스트 래퍼로 복제하여 반환합니다.
    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    // 엑티비티 컨텍스트를 래핑한 컨텍스트를 생성합니다,
    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

        // Reattaching to a different activity than the one the kept wrapper holds throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        this.inject();
    }

}
