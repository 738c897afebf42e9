/*
 * Gives the SprintModeDialog its Hilt wiring on top of BaseDialogFragment: a component created on
 * first request, a context wrapper supplied by getContext and to the layout inflater, and a
 * Hilt-routed view-model factory. Attaching lets the base dialog attach, builds the wrapper once
 * from the host context, then casts the component to SprintModeDialogInjector and injects. The
 * injected flag and the null checks on componentManager and contextWrapper keep each step from
 * repeating when both attach overloads fire.
 */
package com.evnetra.welnezo.ui.novel;

import com.evnetra.app.architecture.base.compose.BaseDialogFragment;
import app.fragment.FragmentContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import ui.base.BaseViewModel;

public abstract class HiltSprintModeDialogBase<VM extends BaseViewModel> extends BaseDialogFragment<VM> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Null until the first generatedComponent call; volatile so the double-checked creation below
     * hands other threads a complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Only the thread that still sees null while holding componentLock creates the
                    // manager.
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
        // With no host context, the result is null unless isHiltContext marks a wrapper built on
        // an earlier attach.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override 
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the superclass one for view models it does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext, since getContext here would re-enter this method before the
            // wrapper exists.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentContextFix.shouldApplyContextFix(super.getContext());
        }
    }
    
    /** Hilt로 주입하기 위해 사용된 변수 및 메소드입니다. */
    public boolean injected = false;
    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Follows the base attach so that super.getContext is set when the wrapper is built.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SprintModeDialogInjector injector = (SprintModeDialogInjector) generatedComponent();
            // Throws ClassCastException unless this is a SprintModeDialog and the component
            // implements SprintModeDialogInjector.
            SprintModeDialog dialog = (SprintModeDialog) this;
            injector.injectSprintModeDialog();
        }
    }
      
    // 인플레이터를 프래그먼트 컨텍스트 래퍼로 복제하여 반환합니다.
    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the base inflater in a new wrapper rather than reusing contextWrapper.
        return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    // 엑티비티 컨텍스트를 래핑한 컨텍스트를 생성합니다,
    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

        // A kept wrapper must belong to this same activity; any other activity throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Whichever attach overload reaches this flag first performs the only injection.
        if (!injected) {
            injected = true;
            SprintModeDialogInjector injector = (SprintModeDialogInjector) generatedComponent();
            SprintModeDialog fragment = (SprintModeDialog) this;
             injector.injectSprintModeDialog();
        }
    }

}
