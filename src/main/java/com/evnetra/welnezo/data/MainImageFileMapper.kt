/*
 * Reads a MainImageFile with fileName and pathWithAuth by index in MainImageFile.RESPONSE_FIELDS,
 * and StoryItemMapper uses it for the optional image.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class MainImageFileMapper : (ResponseReader) -> MainImageFile {
    /**
     * Both strings are required and throw at their !! casts when null.
     */
    override operator fun invoke(reader: ResponseReader): MainImageFile = MainImageFile(
        fileName = reader.readString(MainImageFile.RESPONSE_FIELDS[0])!!,
        pathWithAuth = reader.readString(MainImageFile.RESPONSE_FIELDS[1])!!
    )

    companion object {
        val instance = MainImageFileMapper()
    }
}
