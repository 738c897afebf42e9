/*
 * Ending state is either EndingNone, a payload-free singleton, or Data holding ids, a raw name and
 * a flag.
 */
package app.welnezo.ending

sealed class EndingState {
    object EndingNone : EndingState()

    data class Data(
        val storyId: Int,
        val endingId: Int,
        val endingRawName: String,
        val isNextFreeAfterWaiting: Boolean
    ) : EndingState()
}
