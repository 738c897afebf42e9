package com.evnetra.welnezo.ui.property;

/**
 * Component entry point that injects the instant test property value dialog.
 */
public interface InstantTestPropertyValueInjector {
  /**
   * Invoked at most once per dialog, guarded by the injected flag.
   */
  void inject();
}
