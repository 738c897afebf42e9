package app.transition

import coil.drawable.CrossfadeDrawable
import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/** A [Transition] that crossfades between the initial drawable of the [target] and the final. */
class CrossfadeTransition(
    val target: TransitionTarget,
    val request: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition {

    init {
        // Zero or negative durations throw IllegalArgumentException here.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is false only for a SuccessResult whose placeholder was cached.
        val crossfadeDrawable = CrossfadeDrawable(
            target.drawable,
            request.drawable,
            request.request.scale,
            durationMillis,
            request !is SuccessResult || !request.isPlaceholderCached,
            preferExactIntrinsicSize
        )

        when (val request = request) {
            is SuccessResult -> target.onSuccess(crossfadeDrawable)
            is ErrorResult -> target.onError(crossfadeDrawable)
        }
    }

    class CrossfadeFactory @JvmOverloads constructor(
            val durationMillis: Int = 100,
            val preferExactIntrinsicSize: Boolean = false
    ) : Transition.TransitionFactory {

        init {
            // This repeats the transition's check, so a bad duration fails when the factory is
            // built rather than on each create.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Only successes that did not come from the memory cache crossfade. Everything else
         * renders at once.
         */
        override fun create(target: TransitionTarget, request: ImageResult): Transition {
            // Do not animate if the request is not a success.
            if (request !is SuccessResult) {
                return ImmediateTransition(target, request)
            }
            // Do not animate if the image was loaded from the memory cache.
            return if (request.dataSource == DataSource.MEMORY_CACHE) {
                ImmediateTransition(target, request)
            } else {
                CrossfadeTransition(target, request, durationMillis, preferExactIntrinsicSize)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CrossfadeFactory) return false
            // Equality covers both settings, so factories with the same settings are
            // interchangeable.
            return durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // Example: 100 ms and false give 31 * 100 + 1237 = 4337.
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
