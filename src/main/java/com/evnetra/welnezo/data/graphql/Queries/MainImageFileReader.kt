/*
 * Reads the image file object that StoryReader nests under a story, taking the type name and url
 * from fields 0 and 1; both are required, so either being null throws NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

public object MainImageFileReader : (ResponseReader) -> StartEPUBChapterMutation.MainImageFile {
    public override fun invoke(reader: ResponseReader): StartEPUBChapterMutation.MainImageFile = with(reader) {
        val __typename = readString(StartEPUBChapterMutation.MainImageFile.fields[0])!!
        val url = readString(StartEPUBChapterMutation.MainImageFile.fields[1])!!
        StartEPUBChapterMutation.MainImageFile(
                __typename = __typename,
                url = url
        )
    }
}
