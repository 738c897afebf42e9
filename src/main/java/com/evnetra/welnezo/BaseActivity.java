/*
 * Base activity that ties itself into Hilt. The constructor registers a listener that injects once
 * the context is available, generatedComponent() hands out an activity component manager created
 * on first use, and view models are created through a factory wrapped around the default one.
 * onCreate stores the default creation extras in the SavedStateHandle holder, and onDestroy clears
 * them.
 */
package com.evnetra.welnezo;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.base.BaseViewModel;

public abstract class BaseActivity<VM extends BaseViewModel, B extends ViewBinding> extends ui.base2.BaseActivity<VM, B> implements GeneratedComponentManager<Object> {

    /**
     * Set in onCreate only when the application is a GeneratedComponentManager; otherwise it stays
     * null, which onDestroy checks.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;

    public final Object componentLock = new Object();

    /**
     * Set by ActivityContextListener so that injection runs only once per instance.
     */
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: volatile lets the unlocked first read see a fully built manager,
        // and the second check under componentLock keeps two threads from creating two managers.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's wrapper falls back to this default factory for view models it does not create
        // itself.
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getActivityComponentManager().getSavedStateHandleHolder();
            // Filled only while it holds no extras, and onDestroy clears them.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            // Drops the extras stored in onCreate once the activity is destroyed.
            componentManager.clear();
        }
    }
}
