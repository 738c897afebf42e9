/*
 * Looks up the Hilt entry point on the application context and turns its collection of bound
 * disable-flag values into one yes-or-no answer.
 */
package app.fragment

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.Preconditions

/**
 * Reads the single @DisableFragmentGetContextFix binding; when nothing is bound the result is `true`.
 */
object FragmentContextFix {

    @JvmStatic
    fun shouldApplyContextFix(context: Context): Boolean {
        val flags = EntryPoints.get(
            context.applicationContext,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java
        ).disableFragmentGetContextFix
        // More than one binding fails this check, so the single value read below is never
        // ambiguous.
        Preconditions.checkState(
            flags.size <= 1,
            "Cannot bind the flag @DisableFragmentGetContextFix more than once."
        )
        if (flags.isEmpty()) {
            return true
        }
        return flags.iterator().next()
    }
}
