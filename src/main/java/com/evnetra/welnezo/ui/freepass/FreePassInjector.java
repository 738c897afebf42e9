/*
 * Contract the component is cast to for injecting the purchase dialog.
 */
package com.evnetra.welnezo.ui.freepass;

public interface FreePassInjector {
    void inject();
}
