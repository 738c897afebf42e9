package com.evnetra.welnezo.ui.password;

/**
 * Component entry point that injects the password fragment.
 */
public interface PasswordInjector {
  /**
   * Invoked at most once per fragment, guarded by the injected flag.
   */
  void injectPassword();
}
