/*
 * Declares the single no-argument call that FinishChapterFragmentBase makes on attach.
 */
package com.evnetra.welnezo.ui.chat.ending;

public interface FinishChapterInjector {
  void inject();
}
