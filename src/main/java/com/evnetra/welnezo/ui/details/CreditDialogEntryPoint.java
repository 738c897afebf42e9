/*
 * Entry point that the credit dialog's component is cast to for injection.
 */
package com.evnetra.welnezo.ui.details;

public interface CreditDialogEntryPoint {
    void inject();
}
