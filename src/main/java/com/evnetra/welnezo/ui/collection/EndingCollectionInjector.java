/*
 * Declares the single no-argument call that EndingCollectionFragmentBase makes on attach.
 */
package com.evnetra.welnezo.ui.collection;

public interface EndingCollectionInjector {
  void inject();
}
