package com.evnetra.welnezo.ui.playerreport;

/**
 * Component entry point that injects the player report dialog.
 */
public interface PlayerReportInjector {
  /**
   * Invoked at most once per dialog, guarded by the injected flag.
   */
  void inject();
}
