/*
 * Wraps one ScriptEntity, of any of its subtypes, as the argument value.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ScriptEntity

interface ScriptParams {

	data class Param(
		val entity: ScriptEntity
	)
}
