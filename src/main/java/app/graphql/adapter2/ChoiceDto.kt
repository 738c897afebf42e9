/*
 * Holds one choice with exactly five fixed option slots, each carrying the same five fields
 * (selected count, content, display name, image URL and rate). Slots are numbered fields, not a
 * list, so code reading them must pick a slot by name. An optional list adds per-player-class
 * figures for the choice.
 */
package app.graphql.adapter2

data class ChoiceDto(
    val choiceId: Int,
    val displayName: String?,
    val numChoice: Int,
    val choice1Selected: Int,
    val choice1Content: String?,
    val choice1DisplayName: String?,
    val choice1ImageUrl: String?,
    val choice1Rate: Double?,
    val choice2Selected: Int,
    val choice2Content: String?,
    val choice2DisplayName: String?,
    val choice2ImageUrl: String?,
    val choice2Rate: Double?,
    val choice3Selected: Int,
    val choice3Content: String?,
    val choice3DisplayName: String?,
    val choice3ImageUrl: String?,
    val choice3Rate: Double?,
    val choice4Selected: Int,
    val choice4Content: String?,
    val choice4DisplayName: String?,
    val choice4ImageUrl: String?,
    val choice4Rate: Double?,
    val choice5Selected: Int,
    val choice5Content: String?,
    val choice5DisplayName: String?,
    val choice5ImageUrl: String?,
    val choice5Rate: Double?,
    val choiceFromPlayerClasses: List<ChoiceFromPlayerClass>?
) {
    /**
     * Each entry links a selected choice value and its optional rate to the player class it was
     * recorded for.
     */
    @Suppress("ArrayInDataClass")
    data class ChoiceFromPlayerClass(
        val selectedChoice: Int,
        val choiceRate: Double?,
        val playerClass: PlayerClass
    )

    /**
     * Identifies a player class by numeric id and a non-null name.
     */
    @Suppress("ArrayInDataClass")
    data class PlayerClass(
        val playerClassId: Int,
        val name: String
    )
}
