/*
 * Bundles text, emotion, speaker, an optional access token and an optional normal script entity
 * into one ActionResult parameter.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ScriptEntity

interface ScriptTextRequests {
    data class Param(
        val text: String,
        val emotion: String,
        val dpeId: String,
        val speakerId: Int,
        val accessToken: String?,
        val scriptEntity: ScriptEntity.Normal?,
        val immediately: Boolean
    ) : ActionResult
}
