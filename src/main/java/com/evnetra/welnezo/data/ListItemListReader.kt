package com.evnetra.welnezo.data

object ListItemListReader : Function1<com.apollographql.apollo.api.internal.ResponseReader.ListItemReader, ListStoryCommentsQuery.ListItem> {
    /**
     * Called once per element of list, handing each element's object to StoryCommentListItemReader.
     */
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): ListStoryCommentsQuery.ListItem {
        return reader.readObject(StoryCommentListItemReader)
    }
}
