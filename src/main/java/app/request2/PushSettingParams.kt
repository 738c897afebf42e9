/*
 * Carries one flag that says whether operating-system push notifications are enabled.
 */
package app.request2

interface PushSettingParams {
	data class Param(
		val osPushEnabled: Boolean
	)
}
