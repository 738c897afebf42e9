package extension

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.navigation.NavigationEvent

/**
 * The navigation event this fragment was opened with (the "event" argument Navigator puts in),
 * when it is of [type]; null when there is none or it is of another type.
 */
@Suppress("DEPRECATION")
fun <T : NavigationEvent> Fragment.withNavigationTask(type: Class<T>): T? =
    arguments?.getParcelable<Parcelable>("event")?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
