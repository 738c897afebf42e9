/*
 * Orders episodes from lowest to highest index using compareValues, for any Comparator-based sort.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.Episode
import java.util.Comparator

internal class EpisodeIndexAscComparator: Comparator<Episode> {
    override fun compare(o1: Episode, o2: Episode): Int {
        return compareValues(o1.index, o2.index)
    }
}
