/*
 * Picks the next action at a branch point by testing conditions in list order against the current
 * `PlayData` and returning the action param of the first that holds. Property checks read `props`,
 * item checks read `items`, ending checks compare with the previous ending's name, and
 * `PlayDataExpr` is handed to the expression evaluator. Before parsing, stored values are turned
 * into strings and their double quotes are removed, so both an Int and a quoted numeric string
 * compare as numbers. Because the first match wins, list order decides which action applies when
 * several conditions hold.
 */
package app.story.state

import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.Statement
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.usecase.entities.ConditionEntity

class ConditionEvaluator(
    private val jsCalculator: PlayDataEvaluator
) {
    // Returns the action param of the first condition that holds, or null if none does.
    fun resolveAction(
        conditionEntities: List<ConditionEntity>,
        playData: PlayData
    ): String? {
        for (entity in conditionEntities) {
            // Evaluation stops at the first match, so expressions in later entities are not
            // evaluated at all.
            val matched = when (entity.conditionType) {
                // When there is no previous ending the safe call gives null, so EqualsTo then
                // holds only for a null param and NotEqualsTo holds for any non-null param.
                Statement.ConditionType.PreviousEndingEqualsTo ->
                    entity.conditionParam == playData.previousEnding?.name
                Statement.ConditionType.PreviousEndingNotEqualsTo ->
                    entity.conditionParam != playData.previousEnding?.name
                Statement.ConditionType.PropertyEqualsTo -> {
                    // A missing key gives null, which becomes the string "null", fails `toInt` and
                    // is then compared as text; a stored "\"12\"" becomes 12 and is compared with
                    // the number param.
                    val rawValue = playData.props[entity.conditionParam]
                    val intValue = try {
                        "$rawValue".replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    if (intValue != null) {
                        // A numeric value is checked only against `conditionNumberParam`, so with
                        // a null number param it never matches and the string param is ignored.
                        intValue == entity.conditionNumberParam
                    } else {
                        "$rawValue".replace("\"", "") == entity.conditionStringParam
                    }
                }
                Statement.ConditionType.PropertyNotEqualsTo -> {
                    val rawValue = playData.props[entity.conditionParam]
                    val intValue = try {
                        "$rawValue".replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    if (intValue != null) {
                        // Mirror of the equality case: a numeric value with a null number param
                        // counts as not equal, so this matches.
                        intValue != entity.conditionNumberParam
                    } else {
                        "$rawValue".replace("\"", "") != entity.conditionStringParam
                    }
                }
                Statement.ConditionType.PropertyGTE -> {
                    val rawNumber = playData.props[entity.conditionParam]
                    val intValue = try {
                        "$rawNumber".replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    // Both sides must be present, so a missing or non-numeric property never
                    // satisfies a range check.
                    if (intValue == null || entity.conditionNumberParam == null) {
                        false
                    } else {
                        intValue >= entity.conditionNumberParam
                    }
                }
                // Same rule with `<=`: a value of 3 against a param of 5 holds, and a missing
                // property does not.
                Statement.ConditionType.PropertyLTE -> {
                    val rawNumber = playData.props[entity.conditionParam]
                    val intValue = try {
                        "$rawNumber".replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    if (intValue == null || entity.conditionNumberParam == null) {
                        false
                    } else {
                        intValue <= entity.conditionNumberParam
                    }
                }
                Statement.ConditionType.NumOfStoryItemEqualsTo -> {
                    // A missing item becomes "null" and then a null `intValue`, so EqualsTo holds
                    // only when the number param is also null.
                    val numOfItem = playData.items[entity.conditionParam]
                    val intValue = try {
                        "$numOfItem".replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    intValue == entity.conditionNumberParam
                }
                Statement.ConditionType.NumOfStoryItemNotEqualsTo -> {
                    val numOfItem = playData.items[entity.conditionParam]
                    val intValue = try {
                        "$numOfItem".replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    // Missing item against a number param of 0: null != 0, so this holds.
                    intValue != entity.conditionNumberParam
                }
                Statement.ConditionType.NumOfStoryItemGTE -> {
                    val numOfItem = playData.items[entity.conditionParam]
                    val intValue = try {
                        "$numOfItem".replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    // Range checks on items, like those on properties, are false when either side
                    // is missing.
                    if (intValue == null || entity.conditionNumberParam == null) {
                        false
                    } else {
                        intValue >= entity.conditionNumberParam
                    }
                }
                Statement.ConditionType.NumOfStoryItemLTE -> {
                    val numOfItem = playData.items[entity.conditionParam]
                    val intValue = try {
                        "$numOfItem".replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    if (intValue == null || entity.conditionNumberParam == null) {
                        false
                    } else {
                        intValue <= entity.conditionNumberParam
                    }
                }
                Statement.ConditionType.PlayDataExpr -> {
                    // The whole `PlayData` is passed in, so the expression can read both props and
                    // items.
                    jsCalculator.evaluateBoolean(entity.conditionParam, playData)
                }
                else -> false
            }
            if (matched) {
                return entity.conditionActionParam
            }
        }
        // Reached when the list is empty or no condition held.
        return null
    }
}
