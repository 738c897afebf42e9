package app.transition

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * The public target interface exposed to a [Transition.TransitionFactory].
 */
interface TransitionTarget : Target {

    /**
     * The target drawable that should be animated.
     */
    val drawable: Drawable?
}
