/*
 * Contract the component is cast to for injecting the items dialog.
 */
package com.evnetra.welnezo.ui.item;

public interface ItemsDialogInjector {
    void inject();
}
