/*
 * Reads the EpubFile object's type name and url, both of which are required, so either one being
 * null makes the !! throw NullPointerException before the EpubFile is built.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object EpubFileReader : (ResponseReader) -> StartEPUBChapterMutation.EpubFile {
  public override fun invoke(reader: ResponseReader): StartEPUBChapterMutation.EpubFile = with(reader) {
    val __typename = readString(StartEPUBChapterMutation.EpubFile.fields[0])!!
    val url = readString(StartEPUBChapterMutation.EpubFile.fields[1])!!
    StartEPUBChapterMutation.EpubFile(
      __typename = __typename,
      url = url
    )
  }
}
