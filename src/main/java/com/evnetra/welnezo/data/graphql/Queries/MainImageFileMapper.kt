/*
 * Reads the image object nested in GetStoryV3 into a MainImageFile; id and url are both required,
 * so a null for either throws NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainImageFileMapper : (ResponseReader) -> EndingCollectionQuery.MainImageFile {
  public override operator fun invoke(reader: ResponseReader): EndingCollectionQuery.MainImageFile {
    val fields = EndingCollectionQuery.MainImageFile.FIELDS
    return EndingCollectionQuery.MainImageFile(
      id = reader.readString(fields[0])!!,
      url = reader.readString(fields[1])!!
    )
  }
}
