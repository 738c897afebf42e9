package com.evnetra.welnezo.ui.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the in-progress flag of the remote script request.
 */
internal fun ChatViewModel.remoteScriptFinished(): suspend FlowCollector<*>.(Throwable?) -> Unit = {
	isRequestingRemoteScript.set(false)
}
