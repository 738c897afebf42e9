/*
 * Creates a new Facebook CallbackManager on each call. The companion shares one factory, not one
 * manager.
 */
package com.evnetra.welnezo.ui.login

import com.facebook.CallbackManager

internal class FacebookCallbackManagerFactory : Function0<CallbackManager> {
  override fun invoke(): CallbackManager = CallbackManager.Factory.create()

  companion object {
    val instance = FacebookCallbackManagerFactory()
  }
}
