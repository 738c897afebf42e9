/*
 * Converts a story in both directions between a GraphQL response and an immutable Kotlin value.
 * Reading runs through the companion's invoke, which consumes all 27 RESPONSE_FIELDS entries in
 * order. Writing runs through marshaller, which hands each nested object to that nested class's
 * own marshaller. Most nested classes are a __typename plus a required link, while LastPlay wraps
 * a CurrentPlayingChapter whose SelectedChoice list is written through selectedChoicesWriter.
 * RESPONSE_FIELDS is the one table both directions share, so a change to names, kinds, nullability
 * or order is made there and in the two places that index it.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import org.joda.time.DateTime
import readers.BooleanFieldReader
import readers.IntFieldReader

/**
 * The StoryDto fragment on Story that the home and favorite queries spread for every story entry.
 * Every property is read from, and written to, the RESPONSE_FIELDS entry at the same position;
 * the nested objects go through the story*Reader functions beside this file.
 */
data class StoryFragment(
    val __typename: String,
    val storyId: Int,
    val name: String,
    val type: STORY_TYPE,
    val coverText: String?,
    val author: Author?,
    val authorName: String?,
    val introImageFile: IntroImageFile?,
    val mainImageFile: MainImageFile?,
    val previewImageFile: PreviewImageFile?,
    val sectionType: STORY_SECTION_TYPE,
    val topic: String?,
    val targetAge: String?,
    val publishedAt: DateTime?,
    val storyEndsAt: DateTime?,
    val coinForRestart: Int,
    val oneLineDesc: String?,
    val isFinished: Boolean,
    val shortDesc: String?,
    val monthText: String?,
    val representedAt: DateTime?,
    val isDummy: Boolean,
    val lastPlay: LastPlay?,
    val teaserVideoFile: TeaserVideoFile?,
    val wideImageFile: WideImageFile?,
    val ipSourcing: IpSourcing?,
    val isMWS: Boolean,
) {
    /**
     * Each of the 27 indices is written exactly once, in ascending order; a nullable property that
     * is null, or a nested object whose ?.marshaller() yields null, is passed on as a null value
     * for that key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], storyId)
        writer.writeString(RESPONSE_FIELDS[2], name)
        // Enums go out as their rawValue strings, matching the forEnum entries that invoke reads
        // back as a plain string and turns into an enum with safeValueOf.
        writer.writeString(RESPONSE_FIELDS[3], type.rawValue)
        writer.writeString(RESPONSE_FIELDS[4], coverText)
        writer.writeObject(RESPONSE_FIELDS[5], author?.marshaller())
        writer.writeString(RESPONSE_FIELDS[6], authorName)
        writer.writeObject(RESPONSE_FIELDS[7], introImageFile?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[8], mainImageFile?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[9], previewImageFile?.marshaller())
        writer.writeString(RESPONSE_FIELDS[10], sectionType.rawValue)
        writer.writeString(RESPONSE_FIELDS[11], topic)
        writer.writeString(RESPONSE_FIELDS[12], targetAge)
        // The cast succeeds only because entries 13, 14 and 20 are built with forCustomType; if an
        // edit puts another kind of entry at one of those indices, this line throws
        // ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, publishedAt)
        writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, storyEndsAt)
        // coinForRestart is a non-null Int, so writeInt always receives a value here; invoke reads
        // the same index back with IntFieldReader.
        writer.writeInt(RESPONSE_FIELDS[15], coinForRestart)
        writer.writeString(RESPONSE_FIELDS[16], oneLineDesc)
        // isFinished, isDummy and isMWS are non-null Booleans written with writeBoolean and read
        // back through BooleanFieldReader at the same indices 17, 21 and 26.
        writer.writeBoolean(RESPONSE_FIELDS[17], isFinished)
        writer.writeString(RESPONSE_FIELDS[18], shortDesc)
        writer.writeString(RESPONSE_FIELDS[19], monthText)
        writer.writeCustom(RESPONSE_FIELDS[20] as ResponseField.CustomTypeField, representedAt)
        writer.writeBoolean(RESPONSE_FIELDS[21], isDummy)
        // lastPlay, teaserVideoFile, wideImageFile and ipSourcing are written through their own
        // marshallers, so each nested class decides its inner keys from its own RESPONSE_FIELDS.
        writer.writeObject(RESPONSE_FIELDS[22], lastPlay?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[23], teaserVideoFile?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[24], wideImageFile?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[25], ipSourcing?.marshaller())
        writer.writeBoolean(RESPONSE_FIELDS[26], isMWS)
    }

    companion object {
        /**
         * Index is the contract between the two directions: coinForRestart sits at 15, so
         * marshaller writes RESPONSE_FIELDS[15] and invoke reads RESPONSE_FIELDS[15] into the
         * sixteenth constructor argument. Inserting an entry before it moves it to 16, and
         * marshaller, invoke and the constructor argument order must all move with it. The fourth
         * argument of each entry is false for the non-null properties and true for the nullable
         * ones.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forString("coverText", "coverText", null, true, null),
            ResponseField.forObject("author", "author", null, true, null),
            ResponseField.forString("authorName", "authorName", null, true, null),
            ResponseField.forObject("introImageFile", "introImageFile", null, true, null),
            ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null),
            ResponseField.forObject("previewImageFile", "previewImageFile", null, true, null),
            ResponseField.forEnum("sectionType", "sectionType", null, false, null),
            ResponseField.forString("topic", "topic", null, true, null),
            ResponseField.forString("targetAge", "targetAge", null, true, null),
            ResponseField.forCustomType("publishedAt", "publishedAt", null, true, CustomType.DATETIME, null),
            ResponseField.forCustomType("storyEndsAt", "storyEndsAt", null, true, CustomType.DATETIME, null),
            ResponseField.forInt("coinForRestart", "coinForRestart", null, false, null),
            ResponseField.forString("oneLineDesc", "oneLineDesc", null, true, null),
            ResponseField.forBoolean("isFinished", "isFinished", null, false, null),
            ResponseField.forString("shortDesc", "shortDesc", null, true, null),
            ResponseField.forString("monthText", "monthText", null, true, null),
            ResponseField.forCustomType("representedAt", "representedAt", null, true, CustomType.DATETIME, null),
            ResponseField.forBoolean("isDummy", "isDummy", null, false, null),
            ResponseField.forObject("lastPlay", "lastPlay", null, true, null),
            ResponseField.forObject("teaserVideoFile", "teaserVideoFile", null, true, null),
            ResponseField.forObject("wideImageFile", "wideImageFile", null, true, null),
            ResponseField.forObject("ipSourcing", "ipSourcing", null, true, null),
            ResponseField.forBoolean("isMWS", "isMWS", null, false, null),
        )

        /**
         * Arguments are positional and must follow the constructor's property order exactly.
         * Required strings use !!, so a missing __typename, name, type or sectionType throws
         * NullPointerException, and for the two enums this happens before safeValueOf runs.
         * Required ints and booleans go through IntFieldReader and BooleanFieldReader. Nullable
         * strings, nested objects and the three DateTime values are read plainly, with
         * readCustomType<DateTime> and readObject returning null for an absent value, which the
         * nullable properties keep.
         */
        operator fun invoke(reader: ResponseReader): StoryFragment = StoryFragment(
            reader.readString(RESPONSE_FIELDS[0])!!,
            IntFieldReader.read(reader, RESPONSE_FIELDS[1]),
            reader.readString(RESPONSE_FIELDS[2])!!,
            STORY_TYPE.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!),
            reader.readString(RESPONSE_FIELDS[4]),
            reader.readObject(RESPONSE_FIELDS[5], storyAuthorReader),
            reader.readString(RESPONSE_FIELDS[6]),
            reader.readObject(RESPONSE_FIELDS[7], storyIntroImageFileReader),
            reader.readObject(RESPONSE_FIELDS[8], storyMainImageFileReader),
            reader.readObject(RESPONSE_FIELDS[9], storyPreviewImageFileReader),
            STORY_SECTION_TYPE.safeValueOf(reader.readString(RESPONSE_FIELDS[10])!!),
            reader.readString(RESPONSE_FIELDS[11]),
            reader.readString(RESPONSE_FIELDS[12]),
            reader.readCustomType<DateTime>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField),
            reader.readCustomType<DateTime>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField),
            IntFieldReader.read(reader, RESPONSE_FIELDS[15]),
            reader.readString(RESPONSE_FIELDS[16]),
            BooleanFieldReader.read(reader, RESPONSE_FIELDS[17]),
            reader.readString(RESPONSE_FIELDS[18]),
            reader.readString(RESPONSE_FIELDS[19]),
            reader.readCustomType<DateTime>(RESPONSE_FIELDS[20] as ResponseField.CustomTypeField),
            BooleanFieldReader.read(reader, RESPONSE_FIELDS[21]),
            reader.readObject(RESPONSE_FIELDS[22], storyLastPlayReader),
            reader.readObject(RESPONSE_FIELDS[23], storyTeaserVideoFileReader),
            reader.readObject(RESPONSE_FIELDS[24], storyWideImageFileReader),
            reader.readObject(RESPONSE_FIELDS[25], storyIpSourcingReader),
            BooleanFieldReader.read(reader, RESPONSE_FIELDS[26]),
        )

        /**
         * Delegates to invoke, so StoryFragment.read(reader) and StoryFragment(reader) build the
         * same value.
         */
        fun read(reader: ResponseReader): StoryFragment = invoke(reader)
    }

    /**
     * name is optional even when the author object is present; the story's own authorName is a
     * separate nullable string.
     */
    data class Author(
        val __typename: String,
        val name: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
            )
        }
    }

    /**
     * The story's lastPlay is optional, but once present its currentPlayingChapter is required, so
     * the marshaller calls currentPlayingChapter.marshaller() without a null check.
     */
    data class LastPlay(
        val __typename: String,
        val currentPlayingChapter: CurrentPlayingChapter,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], currentPlayingChapter.marshaller())
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("currentPlayingChapter", "currentPlayingChapter", null, false, null),
            )
        }
    }

    data class CurrentPlayingChapter(
        val __typename: String,
        val selectedChoices: List<SelectedChoice>,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // selectedChoices is a required list; writeList hands each element to
            // selectedChoicesWriter, and an empty list is still written as a list with no items.
            writer.writeList(RESPONSE_FIELDS[1], selectedChoices, selectedChoicesWriter)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("selectedChoices", "selectedChoices", null, false, null),
            )
        }
    }

    /**
     * Unlike the other nested classes it has no marshaller; list elements are written by
     * selectedChoicesWriter, and updatedAt is declared as a required DATETIME custom type.
     */
    data class SelectedChoice(
        val __typename: String,
        val updatedAt: DateTime,
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null),
            )
        }
    }

    /**
     * ipSourcing is optional on the story, but once present its iconImageFile is required, so the
     * marshaller writes it without a null check.
     */
    data class IpSourcing(
        val __typename: String,
        val iconImageFile: IconImageFile,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], iconImageFile.marshaller())
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("iconImageFile", "iconImageFile", null, false, null),
            )
        }
    }

    /**
     * IntroImageFile, MainImageFile, PreviewImageFile, TeaserVideoFile, WideImageFile and
     * IconImageFile share one layout, with __typename at index 0 and a required link at index 1,
     * and each class keeps its own RESPONSE_FIELDS for it.
     */
    data class IntroImageFile(
        val __typename: String,
        val link: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], link)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
            )
        }
    }

    data class MainImageFile(
        val __typename: String,
        val link: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], link)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
            )
        }
    }

    data class PreviewImageFile(
        val __typename: String,
        val link: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], link)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
            )
        }
    }

    data class TeaserVideoFile(
        val __typename: String,
        val link: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], link)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
            )
        }
    }

    data class WideImageFile(
        val __typename: String,
        val link: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], link)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
            )
        }
    }

    data class IconImageFile(
        val __typename: String,
        val link: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], link)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
            )
        }
    }
}
