package com.evnetra.welnezo.ui.common.bottomsheet;

/**
 * SelectItemHiltBottomSheet casts the result of b() to this type on its first attach.
 */
public interface SelectItemBottomSheetEntryPoint {
  void injectSelectItemBottomSheet();
}
