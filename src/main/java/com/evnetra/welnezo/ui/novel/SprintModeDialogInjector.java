/*
 * Injection call that the sprint-mode dialog's component is cast to.
 */
package com.evnetra.welnezo.ui.novel;

public interface SprintModeDialogInjector {
    void injectSprintModeDialog();
}
