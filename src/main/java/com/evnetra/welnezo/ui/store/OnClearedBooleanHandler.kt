/*
 * A no-op Boolean callback that ignores the value it receives.
 */
package com.evnetra.welnezo.ui.store

internal object OnClearedBooleanHandler : (Boolean) -> Unit {
  override fun invoke(isSubscribed: Boolean) {
    // Nothing to do.
  }
}
