package com.evnetra.welnezo.usecase

import app.story.state.ConditionEvaluator
import app.story.state.ItemUpdater
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.Statement
import com.evnetra.welnezo.data.source.remote.JsEvaluator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.usecase.entities.ConditionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A chat block's condition list decides the next block from the play data: a play-data expression goes to the
 * calculator script the server serves (run by the JS engine), a property test is read locally, and the first that
 * holds wins.
 */
@RunWith(RobolectricTestRunner::class)
class PlayDataConditionTest {

    @get:Rule
    val backend = BackendRule()

    private fun condition(type: Statement.ConditionType, param: String, number: Int?, block: String) =
        ConditionEntity(0, type, param, number, null, Statement.ConditionAction.MoveToBlock, block)

    @Test
    fun theFirstConditionThatHoldsPicksTheBlock() {
        val conditions = listOf(
            condition(Statement.ConditionType.PlayDataExpr, "{prop: 'hp', op: '>=', value: 5}", null, "strong"),
            condition(Statement.ConditionType.PropertyEqualsTo, "hp", 3, "weak"),
        )
        val evaluator = ConditionEvaluator(JsEvaluator())

        assertEquals("strong", evaluator.resolveAction(conditions, PlayData(props = mapOf("hp" to 7))))
        assertEquals("weak", evaluator.resolveAction(conditions, PlayData(props = mapOf("hp" to 3))))
        assertNull(evaluator.resolveAction(conditions, PlayData(props = mapOf("hp" to 4))))
    }

    @Test
    fun anItemIncreasedByACountThatIsNoWholeNumberKeepsItsCount() {
        val played = ItemUpdater(JsEvaluator()).applyItemOp("old_key", "1.5", "INCREASE_NUMBER", PlayData(items = mapOf("old_key" to 2)))
        assertEquals(2, played.items["old_key"])
    }
}
