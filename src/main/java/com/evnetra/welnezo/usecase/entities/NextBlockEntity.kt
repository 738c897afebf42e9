/*
 * Sealed hierarchy of two block variants sharing names and a script list, so a when over it needs
 * no else branch.
 */
package com.evnetra.welnezo.usecase.entities

sealed class NextBlockEntity(
    open val firstName: String,
    open val lastName: String,
    open val blockName: String,
    open val scripts: List<ScriptEntity>
) {
    /**
     * Only this variant carries chapter and story ids, and both take part in data-class equality.
     */
    data class ChatBlockEntity(
        val chapterId: Int,
        val storyId: Int,
        override val firstName: String,
        override val lastName: String,
        override val blockName: String,
        override val scripts: List<ScriptEntity>
    ) : NextBlockEntity(firstName, lastName, blockName, scripts)

    /**
     * Has no ids, so equality rests on the names and scripts alone.
     */
    data class InstantTestBlockEntity(
        override val firstName: String,
        override val lastName: String,
        override val blockName: String,
        override val scripts: List<ScriptEntity>
    ) : NextBlockEntity(firstName, lastName, blockName, scripts)
}
