/*
 * Builds a ConditionEvaluator or ItemUpdater over a real JsEvaluator, which reads its calculator
 * script from whatever server ServerSetting.PROPERTY names, and checks the result for given
 * PlayData. One test points the JS engine at a server that always fails, then points it back
 * before any condition is evaluated.
 */
package com.evnetra.welnezo.usecase

import app.story.state.ConditionEvaluator
import app.story.state.ItemUpdater
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.Statement
import com.evnetra.welnezo.data.source.remote.JsEvaluator
import com.evnetra.welnezo.data.source.remote.ServerSetting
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

    /**
     * Every condition built here has the MoveToBlock action with the given block, so resolveAction
     * returns that block's name, or null when no condition holds.
     */
    private fun condition(type: Statement.ConditionType, param: String, number: Int?, block: String) =
        ConditionEntity(0, type, param, number, null, Statement.ConditionAction.MoveToBlock, block)

    @Test
    fun theFirstConditionThatHoldsPicksTheBlock() {
        val conditions = listOf(
            condition(Statement.ConditionType.PlayDataExpr, "{prop: 'hp', op: '>=', value: 5}", null, "strong"),
            condition(Statement.ConditionType.PropertyEqualsTo, "hp", 3, "weak"),
        )
        val evaluator = ConditionEvaluator(JsEvaluator())

        // hp 7 meets the expression's hp >= 5, so the first condition wins and the second is never
        // needed.
        assertEquals("strong", evaluator.resolveAction(conditions, PlayData(props = mapOf("hp" to 7))))
        // hp 3 fails hp >= 5; the property test hp == 3 holds, so "weak" is chosen.
        assertEquals("weak", evaluator.resolveAction(conditions, PlayData(props = mapOf("hp" to 3))))
        // hp 4 fails both (4 < 5 and 4 != 3), so no block is chosen.
        assertNull(evaluator.resolveAction(conditions, PlayData(props = mapOf("hp" to 4))))
    }

    @Test
    fun aCalculatorDownloadAnsweredWithAnErrorStatusIsFetchedAgainOnTheNextEvaluation() {
        // A server that answers every request, the calculator script too, with 503 Service Unavailable.
        val down = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Length -1 sends the 503 with no body, which is what makes the download fail.
            createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
            start()
        }
        val calculator = JsEvaluator()
        try {
            System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${down.address.port}")
            // The failure is swallowed, so the evaluator is left with no script from this attempt.
            runCatching { calculator.initialize() }
        } finally {
            // The URL is restored before the evaluation, so a retried download reaches the working
            // backend.
            System.setProperty(ServerSetting.PROPERTY, backend.url)
            down.stop(0)
        }
        val conditions = listOf(condition(Statement.ConditionType.PlayDataExpr, "{prop: 'hp', op: '>=', value: 5}", null, "strong"))

        assertEquals("strong", ConditionEvaluator(calculator).resolveAction(conditions, PlayData(props = mapOf("hp" to 7))))
    }

    @Test
    fun anItemIncreasedByACountThatIsNoWholeNumberKeepsItsCount() {
        // The count "1.5" is not a whole number, so the stored count 2 is left unchanged.
        val played = ItemUpdater(JsEvaluator()).applyItemOp("old_key", "1.5", "INCREASE_NUMBER", PlayData(items = mapOf("old_key" to 2)))
        assertEquals(2, played.items["old_key"])
    }
}
