package com.evnetra.welnezo.ui.property;

/**
 * Component entry point that injects the property value dialog.
 */
public interface PropertyValueInjector {
  /**
   * Invoked at most once per dialog, guarded by the injected flag.
   */
  void inject();
}
