/*
 * Pairs a remote script id with a list of script entries.
 */
package com.evnetra.welnezo.data.dto

data class RemoteScriptHistoryDto(
        val remoteScriptId: String,
        val list: List<ScriptDto>,
)
