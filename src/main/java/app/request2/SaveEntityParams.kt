/*
 * Pairs a script entity with a boolean save flag.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ScriptEntity

interface SaveEntityParams {
    data class Param(val entity: ScriptEntity, val save: Boolean)
}
