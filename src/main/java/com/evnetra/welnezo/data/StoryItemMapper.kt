/*
 * Builds a StoryItem from one response object, reading nine fields by position in
 * StoryItem.RESPONSE_FIELDS and handing nested objects to AuthorMapper, MainImageFileMapper and
 * EndingInfoMapper.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class StoryItemMapper : (ResponseReader) -> StoryItem {
    /**
     * Only title and mainImageFile may be null, and every other field throws at its !! cast when
     * missing, so the RESPONSE_FIELDS order must match indices 0 through 8.
     */
    override operator fun invoke(reader: ResponseReader): StoryItem = StoryItem(
        __typename = reader.readString(StoryItem.RESPONSE_FIELDS[0])!!,
        updatedAt = reader.readInt(StoryItem.RESPONSE_FIELDS[1])!!,
        contentWarning = reader.readString(StoryItem.RESPONSE_FIELDS[2])!!,
        contentWarningOpened = reader.readBoolean(StoryItem.RESPONSE_FIELDS[3])!!,
        author = reader.readObject(StoryItem.RESPONSE_FIELDS[4], AuthorMapper.instance)!!,
        title = reader.readString(StoryItem.RESPONSE_FIELDS[5]),
        mainImageFile = reader.readObject(StoryItem.RESPONSE_FIELDS[6], MainImageFileMapper.instance),
        waterMark = reader.readBoolean(StoryItem.RESPONSE_FIELDS[7])!!,
        endingInfo = reader.readObject(StoryItem.RESPONSE_FIELDS[8], EndingInfoMapper.instance)!!
    )

    companion object {
        val instance = StoryItemMapper()
    }
}
