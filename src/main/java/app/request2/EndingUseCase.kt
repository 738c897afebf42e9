package app.request2

/**
 * The ending an instant test reaches: its custom id, its name, and whether it ends the story.
 */
interface EndingUseCase {
    data class Param(
        val endingId: String,
        val endingName: String,
        val isFinal: Boolean
    )
}
