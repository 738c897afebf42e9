/*
 * Describes a choice point as nothing, a guide known by name, or a chapter's choice data with an
 * optional timeout.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.SelectBlock

sealed class ChoiceState {
    object Empty : ChoiceState()
    data class Guide(val name: String) : ChoiceState()
    data class Data(
        val chapterId: Int,
        val choiceName: String,
        val sourceLine: String,
        val statementType: String,
        val timeout: Long?,
        val data: SelectBlock
    ) : ChoiceState()
}
