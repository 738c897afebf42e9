/*
 * Declares the single no-argument call that CollectionFragmentBase makes on attach.
 */
package com.evnetra.welnezo.ui.collection;

public interface CollectionInjector {
  void inject();
}
