/*
 * Injection hook that the history fragment's generated component is cast to.
 */
package com.evnetra.welnezo.ui.main.history;

public interface HistoryFragmentEntryPoint {
    void inject();
}
