/*
 * Reads the GenreKey object that StoryReader nests under a story: a required type name and a
 * required key, each asserted with !!, so a null value throws.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object GenreKeyReader : (ResponseReader) -> StartEPUBChapterMutation.GenreKey {
  public override fun invoke(reader: ResponseReader): StartEPUBChapterMutation.GenreKey = with(reader) {
    val __typename = readString(StartEPUBChapterMutation.GenreKey.fields[0])!!
    val key = readString(StartEPUBChapterMutation.GenreKey.fields[1])!!
    StartEPUBChapterMutation.GenreKey(
      __typename = __typename,
      key = key
    )
  }
}
