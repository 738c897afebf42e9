/*
 * Builds one ListItem per call: the typename from ListItem.FIELDS[0], then the CommentDto fragment
 * that CommentDtoReader reads through Fragments.FIELDS[0]. ListItemListReader calls it for each
 * list element.
 */
package com.evnetra.welnezo.data

//Reader
object StoryCommentListItemReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, ListStoryCommentsQuery.ListItem> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ListStoryCommentsQuery.ListItem {
        return ListStoryCommentsQuery.ListItem(
            reader.readString(ListStoryCommentsQuery.ListItem.FIELDS[0])!!,
            ListStoryCommentsQuery.ListItem.Fragments(
                reader.readFragment(ListStoryCommentsQuery.ListItem.Fragments.FIELDS[0],CommentDtoReader)!!
            )
        )
    }

}
