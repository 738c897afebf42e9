/*
 * Declares the single no-argument call that ChatEndingStatsBaseFragment makes on attach.
 */
package com.evnetra.welnezo.ui.chat.ending;

public interface ChatEndingStatsInjector {
  void inject();
}
