/*
 * Single no-argument hook the store base fragment calls once on attach.
 */
package com.evnetra.welnezo.ui.store;

public interface StoreFragmentInjector {
    void inject();
}
