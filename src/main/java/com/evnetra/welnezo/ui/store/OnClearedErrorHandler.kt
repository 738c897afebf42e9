package com.evnetra.welnezo.ui.store

/**
 * Discards the error; nothing is logged, recorded or shown to the user.
 */
internal object OnClearedErrorHandler : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    // Nothing to do.
  }
}
