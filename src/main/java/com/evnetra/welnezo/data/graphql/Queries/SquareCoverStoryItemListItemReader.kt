/*
 * Passes SquareCoverStoryItemReader to a on a j_2.a_2 list element and casts the result to
 * GenerationSquareCoverStoryQuery.List.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

internal object SquareCoverStoryItemListItemReader :
    (j_2.a_2) -> GenerationSquareCoverStoryQuery.List {
  /**
   * A result of any other type makes the as cast throw.
   */
  public override fun invoke(reader: j_2.a_2): GenerationSquareCoverStoryQuery.List =
      reader.a(SquareCoverStoryItemReader) as GenerationSquareCoverStoryQuery.List
}
