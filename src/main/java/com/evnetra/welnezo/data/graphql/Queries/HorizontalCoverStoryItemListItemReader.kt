/*
 * Passes HorizontalCoverStoryItemReader to a on a j_2.a_2 list element and casts the result to
 * GenerationHorizontalCoverStoryQuery.List.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

internal object HorizontalCoverStoryItemListItemReader :
    (j_2.a_2) -> GenerationHorizontalCoverStoryQuery.List {
  /**
   * A result of any other type makes the as cast throw.
   */
  public override fun invoke(reader: j_2.a_2): GenerationHorizontalCoverStoryQuery.List =
      reader.a(HorizontalCoverStoryItemReader) as GenerationHorizontalCoverStoryQuery.List
}
