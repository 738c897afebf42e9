package com.evnetra.welnezo.ui.common.dialog;

/**
 * HiltBaseDialog casts the result of b() to this type on its first attach.
 */
public interface ConfirmDialogEntryPoint {
    public void injectConfirmDialog();
}
