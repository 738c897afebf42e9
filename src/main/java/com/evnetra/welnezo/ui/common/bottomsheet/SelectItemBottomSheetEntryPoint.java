package com.evnetra.welnezo.ui.common.bottomsheet;

/**
 * SelectItemHiltBottomSheet casts the result of generatedComponent() to this type on its first attach.
 */
public interface SelectItemBottomSheetEntryPoint {
  void injectSelectItemBottomSheet();
}
