/*
 * Pairs a chapter id with a ScriptEntity.CallRemoteScript value as one argument.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ScriptEntity

interface RemoteScriptParams {
	data class Param(
		val chapterId: Int,
		val entity: ScriptEntity.CallRemoteScript
	)
}
