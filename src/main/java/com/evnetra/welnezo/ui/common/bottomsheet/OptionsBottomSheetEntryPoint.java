package com.evnetra.welnezo.ui.common.bottomsheet;

/**
 * OptionsHiltBottomSheet casts the result of b() to this type on its first attach.
 */
public interface OptionsBottomSheetEntryPoint {
  void injectOptionsBottomSheet();
}
