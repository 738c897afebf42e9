package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.graphql.type.REMOTE_SCRIPT_TYPE

/**
 * True only for a CallRemoteScript whose type string exactly equals ChatGPT's raw value.
 */
fun ScriptEntity.isChatGpt(): Boolean {
    return this is ScriptEntity.CallRemoteScript && this.remoteScriptType == REMOTE_SCRIPT_TYPE.ChatGPT.rawValue
}
