/*
 * Checks EpisodeStateMapper.toFreeAfterLabel through the label helper. The helper reduces the
 * returned text resource to its string id and argument list, so each case compares as a pair, or
 * as null when no label is produced.
 */
package app.mapper2

import com.evnetra.welnezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import text.TextResource.ResourceText

/** The episode list's "free after waiting" label: seconds left, rounded up to minutes, hours or days. */
class FreeAfterWaitingLabelTest {

    /**
     * By default the episode is purchasable and the wait is known. The seconds, purchasable and
     * unknown flags together decide whether a label appears and which unit it uses.
     */
    private fun label(seconds: Int?, purchasable: Boolean = true, unknown: Boolean = false) =
        EpisodeStateMapper.toFreeAfterLabel(seconds, purchasable, unknown)?.let { it.resourceId to it.args.toList() }

    @Test
    fun theWaitIsShownInTheLargestUnitRoundedUp() {
        // 61 seconds rounds up to 2 minutes, and 5400 seconds rounds up to 2 hours. 86400 seconds
        // is still shown as 24 hours; days are used only past that.
        assertEquals(R.string.storydetail_screen_label_free_after_minute to listOf(2), label(61))
        assertEquals(R.string.storydetail_screen_label_free_after_hour to listOf(1), label(3600))
        assertEquals(R.string.storydetail_screen_label_free_after_hour to listOf(2), label(5400))
        assertEquals(R.string.storydetail_screen_label_free_after_hour to listOf(24), label(86400))
        // 86401 seconds gives 2 days, and the day count is passed as a String, unlike minutes and
        // hours. An unknown wait gives "?".
        assertEquals(R.string.storydetail_screen_label_free_after_day to listOf("2"), label(86401))
        assertEquals(R.string.storydetail_screen_label_free_after_day to listOf("?"), label(null, unknown = true))
        assertNull(label(3600, purchasable = false))
        assertNull(label(null))
    }
}
