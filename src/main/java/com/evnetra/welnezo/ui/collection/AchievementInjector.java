/*
 * Declares the single no-argument call that AchievementFragmentBase makes on attach.
 */
package com.evnetra.welnezo.ui.collection;

public interface AchievementInjector {
  void inject();
}
