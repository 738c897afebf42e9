/*
 * Holds a selected choice's ids, optional left and right input texts, and the choice name.
 */
package app.graphql.adapter2

data class UserSelectedChoiceDto(
    val selectedChoice: Int,
    val choiceId: Int,
    val leftUserInputText: String?,
    val rightUserInputText: String?,
    val choice: Choice
) {
    data class Choice(
        val name: String
    )
}
