/*
 * Orders episodes from highest to lowest index by swapping the operands passed to compareValues.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.Episode
import java.util.Comparator

internal class EpisodeIndexDescComparator: Comparator<Episode> {
    override fun compare(o1: Episode, o2: Episode): Int {
        return compareValues(o2.index, o1.index)
    }
}
