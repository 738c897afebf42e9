package timeformat

import android.content.Context
import com.evnetra.welnezo.R
import kotlin.math.ceil

/**
 * The "free after waiting" label for a wait of [waitTime] seconds: minutes below an hour, hours up
 * to a day, days above, each rounded up.
 */
fun formatWaitTime(waitTime: Int, context: Context): String = when {
    waitTime < 3600 -> context.getString(R.string.storydetail_screen_label_free_after_minute, ceil(waitTime / 60f).toInt())
    waitTime <= 86400 -> context.getString(R.string.storydetail_screen_label_free_after_hour, ceil(waitTime / 3600f).toInt())
    else -> context.getString(R.string.storydetail_screen_label_free_after_day, ceil(waitTime / 86400f).toInt().toString())
}
