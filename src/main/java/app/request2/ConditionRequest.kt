/*
 * Wraps a ScriptEntity.Condition in a Param that is also an ActionResult.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ScriptEntity

interface ConditionRequest {
    data class Param(val entity: ScriptEntity.Condition) : ActionResult
}
