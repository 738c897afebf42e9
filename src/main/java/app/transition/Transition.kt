package app.transition

import coil.request.ImageResult

/**
 * Performs an image transition.
 */
interface Transition {

    /**
     * Invoked when an image transition should start.
     */
    fun transition()

    /**
     * Factory that builds a Transition for one target and one result.
     */
    interface TransitionFactory {

        fun create(target: TransitionTarget, request: ImageResult): Transition

        companion object {
            @JvmField
            val NONE = ImmediateTransition.ImmediateFactory()
        }
    }
}
