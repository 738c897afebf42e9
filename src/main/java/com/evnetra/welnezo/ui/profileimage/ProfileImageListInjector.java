package com.evnetra.welnezo.ui.profileimage;

/**
 * Component entry point that injects the profile image list dialog.
 */
public interface ProfileImageListInjector {
  /**
   * Invoked at most once per dialog, guarded by the injected flag.
   */
  void inject();
}
