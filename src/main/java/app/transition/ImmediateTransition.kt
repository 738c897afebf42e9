/*
 * Delivers a finished image result to the target without animation: a success drawable goes to
 * onSuccess and an error drawable to onError. Any other result type does nothing.
 * Transition.TransitionFactory.NONE is an ImmediateFactory.
 */
package app.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/** A [Transition] that renders the final [Drawable] immediately. */
class ImmediateTransition(
    val target: TransitionTarget,
    val request: ImageResult
) : Transition {

    override fun transition() {
        when (val request = request) {
            is SuccessResult -> target.onSuccess(request.drawable)
            is ErrorResult -> target.onError(request.drawable)
        }
    }

    class ImmediateFactory : Transition.TransitionFactory {

        override fun create(target: TransitionTarget, request: ImageResult): Transition = ImmediateTransition(target, request)

        /**
         * All factories compare equal and share the class hash, so any one can stand in for
         * another.
         */
        override fun equals(other: Any?) = other is ImmediateFactory
        override fun hashCode() = javaClass.hashCode()
    }
}
