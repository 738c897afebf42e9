/*
 * Cast target for the dialog component; both onAttach overloads call inject on it.
 */
package com.evnetra.welnezo.ui.adpass;

public interface AdPassDialogInjector {
    void inject();
}
