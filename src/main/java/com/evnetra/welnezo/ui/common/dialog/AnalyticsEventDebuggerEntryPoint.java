package com.evnetra.welnezo.ui.common.dialog;

/**
 * HiltFullscreenDialog casts the result of b() to this type on its first attach.
 */
public interface AnalyticsEventDebuggerEntryPoint {
  void injectAnalyticsEventDebuggerDialog();
}
