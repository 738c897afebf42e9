/*
 * Wraps one ScriptEntity.Choice as the only parameter of this query.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ScriptEntity

interface ChoiceQuery {
    data class Param(val entity: ScriptEntity.Choice)
}
