/*
 * Injection entry point taking the dialog itself; HiltSimpleDialog calls it.
 */
package com.evnetra.welnezo.ui.common.dialog;

public interface AdConfirmPopupEntryPoint {
  /**
   * Unlike the no-argument entry points beside it, this one receives the dialog instance as its
   * argument.
   */
  void inject(AdConfirmPopupDialog dialog);
}
