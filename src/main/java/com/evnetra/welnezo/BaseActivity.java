package com.evnetra.welnezo;

import android.os.Bundle;

import androidx.lifecycle.m0_2;

import builders.ComponentBuilder;
import components.GeneratedComponentHolder;
import entrypoints.EntryPoints;
import lifecycle.DefaultViewModelFactoryHelper;
import lifecycle.HiltViewModelFactory;
import viewbinding.ViewBinding;
import ui.base.BaseViewModel;

import java.util.Set;

public abstract class BaseActivity<VM extends BaseViewModel, B extends ViewBinding> extends ui.BaseActivity<VM, B> implements GeneratedComponentHolder {

    public dagger.hilt.android.internal.managers.g_2 componentManager;

    public volatile dagger.hilt.android.internal.managers.a_2 activityComponentManager;

    public final Object componentLock = new Object();

    /**
     * Set by ActivityContextListener so the activity is injected only once.
     */
    public boolean injected = false;

    public BaseActivity() {
        // Registered in the constructor so it is in place before onCreate dispatches the
        // context-available callback.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().b();
    }

    public final dagger.hilt.android.internal.managers.a_2 getActivityComponentManager() {
        // Double-checked locking: the field is volatile so other threads never see a partly built
        // manager.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final m0_2.b_2 getDefaultViewModelProviderFactory() {
        m0_2.b_2 defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        DefaultViewModelFactoryHelper.InternalFactoryFactory factoryFactory =
                ((DefaultViewModelFactoryHelper.ViewModelEntryPoint) EntryPoints.get(DefaultViewModelFactoryHelper.ViewModelEntryPoint.class, this))
                        .getInternalFactoryFactory();
        // Both calls only null-check, so a missing factory fails here with NullPointerException.
        factoryFactory.getClass();
        defaultViewModelProviderFactory.getClass();
        ComponentBuilder viewModelComponentBuilder = factoryFactory.viewModelComponentBuilder;
        Set<String> keySet = factoryFactory.keySet;
        return new HiltViewModelFactory(keySet, defaultViewModelProviderFactory, viewModelComponentBuilder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the application holds no generated component, and then componentManager
        // stays null, which onDestroy checks.
        if (getApplication() instanceof GeneratedComponentHolder) {
            componentManager = getActivityComponentManager().c();
            // Filled only while still null, and onDestroy resets it to null.
            if (componentManager.a == null) {
                componentManager.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            // Drops the reference stored in onCreate once the activity is destroyed.
            componentManager.a = null;
        }
    }
}
