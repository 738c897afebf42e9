/*
 * Describes one step through a story script: the position (story, chapter, block, index), the
 * choice name and target block, and optional props, items, achievement and user input texts. Each
 * Prop and Item holds a name, an op string and a value string.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.ScriptEntity

interface StepParams {
    /**
     * ifChoiceOutOfBoundParam nests another Param of the same type, so one step can carry a
     * second. choiceEntity and updateCommentImageItemId default to null.
     */
    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val chapterIndex: Int,
        val currentBlock: String,
        val index: Int,
        val showStatistics: Boolean,
        val choiceName: String,
        val props: List<Prop>?,
        val toBlock: String,
        val items: List<Item>?,
        val achievement: Achievement?,
        val choiceEntity: ScriptEntity.Choice? = null,
        val userInputTexts: Pair<String, String>?,
        val updateCommentImageItemId: Long? = null,
        val ifChoiceOutOfBoundParam: Param? = null,
    ) : ActionResult {

        /**
         * An event name with two optional integer parameters.
         */
        data class Achievement(val event: String, val param1: Int?, val param2: Int?)
        data class Item(val name: String, val op: String, val value: String)
        data class Prop(val name: String, val op: String, val value: String)
    }
}
