/*
 * Injection hook InstantTestChoiceStatisticsHiltDialog calls once on its first attach.
 */
package com.evnetra.welnezo.ui.chat;

public interface InstantTestChoiceInjector {
    void injectInstantTestChoiceStatistics();
}
