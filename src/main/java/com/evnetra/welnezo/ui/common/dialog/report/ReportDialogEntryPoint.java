/*
 * Entry point that the report dialog's component is cast to for its single inject call.
 */
package com.evnetra.welnezo.ui.common.dialog.report;

public interface ReportDialogEntryPoint {
    void inject();
}
