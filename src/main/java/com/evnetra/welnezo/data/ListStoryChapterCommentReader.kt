/*
 * Builds a ListChapterComment from a response reader by reading FIELDS 0 to 3 in constructor
 * order, passing list elements to ListItemListReader.
 */
package com.evnetra.welnezo.data

//Reader
object ListStoryChapterCommentReader : kotlin.Function1<com.apollographql.apollo.api.internal.ResponseReader, ListStoryCommentsQuery.ListChapterComment> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ListStoryCommentsQuery.ListChapterComment {
        // Each !! throws if its field reads as null, and map { it!! } fails on any null list
        // element.
        return ListStoryCommentsQuery.ListChapterComment(
            reader.readString(ListStoryCommentsQuery.ListChapterComment.FIELDS[0])!!,
            reader.readList(ListStoryCommentsQuery.ListChapterComment.FIELDS[1],ListItemListReader)!!.map { it!! },
            reader.readInt(ListStoryCommentsQuery.ListChapterComment.FIELDS[2])!!,
            reader.readInt(ListStoryCommentsQuery.ListChapterComment.FIELDS[3])!!
        )
    }

}
