package com.evnetra.welnezo

/**
 * Swallows every error, so a failed logout has no visible effect.
 */
internal object LogoutErrorHandler : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    // errors on logout are ignored
  }
}
