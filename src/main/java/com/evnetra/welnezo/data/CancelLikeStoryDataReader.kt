/*
 * Builds a CancelLikeStory from a j6.j_2 reader: field 0 comes from h and must be non-null, while
 * field 1 is left to ViewInflater.readDouble.
 */
package com.evnetra.welnezo.data

import ui.ViewInflater

internal object CancelLikeStoryDataReader : (j6.j_2) -> CancelLikeStoryMutation.CancelLikeStory {
  override fun invoke(reader: j6.j_2): CancelLikeStoryMutation.CancelLikeStory
      = reader.run {
    CancelLikeStoryMutation.CancelLikeStory(
        h(CancelLikeStoryMutation.CancelLikeStory.FIELDS[0])!!,
        ViewInflater.readDouble(this, CancelLikeStoryMutation.CancelLikeStory.FIELDS[1])
    )
  }
}
