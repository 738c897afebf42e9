/*
 * Updates item counts in `PlayData.items` and returns a copy, using the same op names as the
 * property updates. Unlike property updates it has no `SET_TEXT` and leaves spaces in values,
 * removing only quotes for `SET_NUMBER`. `applyItemOps` applies a list in order, threading the
 * result so later ops see earlier counts. The companion helper reports whether any item has a
 * positive Int count.
 */
package app.story.state

import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import app.request2.StepParams
import util.toIntSafe

class ItemUpdater(
    private val jsCalculator: PlayDataEvaluator
) {
    fun applyItemOp(
        itemName: String,
        itemCount: String,
        itemOp: String,
        playData: PlayData
    ): PlayData {
        val mutableItems = playData.items.toMutableMap()
        // A blank name or count, or an unlisted op, returns an unchanged copy.
        if (itemName.isNotBlank() && itemCount.isNotBlank()) {
            val currentValue = playData.items[itemName]
            when (itemOp) {
                "INCREASE_NUMBER" -> {
                    mutableItems[itemName] = currentValue.toIntSafe() + itemCount.toIntSafe()
                }
                "SET_NUMBER" -> {
                    mutableItems[itemName] = try {
                        // "\"4\"" sets 4; text that cannot be parsed falls back to 0.
                        itemCount.replace("\"", "").toInt()
                    } catch (e: NumberFormatException) {
                        itemCount.toIntOrNull() ?: 0
                    }
                }
                "CALCULATE" -> {
                    // The count string goes to the evaluator as it is, spaces included.
                    mutableItems[itemName] = jsCalculator.evaluateInt(itemCount, playData)
                }
            }
        }
        return playData.copy(items = mutableItems)
    }

    fun applyItemOps(
        items: List<StepParams.Param.Item>?,
        playData: PlayData
    ): PlayData {
        var result = playData
        // A null list returns the input snapshot.
        items?.forEach { item ->
            result = applyItemOp(item.name, item.value, item.op, result)
        }
        return result
    }

    companion object {
        fun hasPositiveItems(userItems: Map<*, *>): Boolean {
            // Only Int values count: {a=2} gives true, while {a=0} or {a="3"} gives false.
            val positiveItems = userItems.filter { it.value is Int && (it.value as Int) > 0 }
            return positiveItems.isNotEmpty()
        }
    }
}
