package com.evnetra.welnezo.splash;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.g_2;

import util.n_2;

import java.util.Set;

public abstract class HiltSplashActivity extends h.c_2 implements dh.b_2 {
    public g_2 savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the context becomes
     * available.
     */
    public HiltSplashActivity() {
        addOnContextAvailableListener(new SplashInjectionListener(this));
    }

    @Override
    public final Object b() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ah.a_2.c_2 factoryFactory = ((ah.a_2.a_3) n_2.p(ah.a_2.a_3.class, this)).a();
        zg.a_2 componentBuilder = factoryFactory.b;
        Set<String> keySet = factoryFactory.a;
        return new ah.b_2(keySet, defaultViewModelProviderFactory, componentBuilder);
    }

    /**
     * Double-checked locking on the volatile field creates a single manager even under concurrent
     * first calls.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The saved-state holder is set up only when the application itself implements dh.b_2.
        if (getApplication() instanceof dh.b_2) {
            g_2 holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Creation extras are filled only if the holder has none yet.
            if (holder.a == null) {
                holder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        g_2 holder = this.savedStateHandleHolder;
        // Null when onCreate skipped the setup; clearing releases the stored extras.
        if (holder != null) {
            holder.a = null;
        }
    }
}
