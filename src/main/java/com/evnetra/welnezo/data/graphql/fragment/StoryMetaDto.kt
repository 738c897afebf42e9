/*
 * Models one story's metadata from a GraphQL fragment and builds it from an Apollo ResponseReader.
 * The companion's responseFields array lists the top-level fields by position. Its invoke reads
 * those fields one by one by index and hands nested objects and list items to lambdas. Those
 * lambdas build the nested classes from each class's own fields array, whose entry order matches
 * the reads in invoke. Required values are unwrapped with !!, so a missing required value ends
 * parsing with an exception instead of producing a partial object.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Non-null properties match fields marked non-optional (false) in responseFields. The nullable
 * ones (mainImageFile, defaultLastName, mainCharacterImageFile, mainCharacterImageFileId,
 * wideImageFile) are exactly the fields marked optional (true).
 */
data class StoryMetaDto(
    val __typename: String,
    val name: String,
    val type: STORY_TYPE,
    val storyId: Int,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?,
    val defaultFirstName: String,
    val defaultLastName: String?,
    val mainCharacterImageFile: MainCharacterImageFile?,
    val mainCharacterImageFileId: Int?,
    val characters: List<Character>,
    val backgrounds: List<Background>,
    val hasAchievement: Boolean,
    val hasActiveStoryItem: Boolean,
    val userItems: String,
    val isTimeLeapFree: Boolean,
    val wideImageFile: WideImageFile?,
    val sectionType: STORY_SECTION_TYPE,
    val fragments: Fragments
) {
    /**
     * Holds data read through a fragment spread rather than a plain field; endingsInfoDto is
     * non-null, so invoke throws if the fragment read yields null.
     */
    data class Fragments(
        val endingsInfoDto: EndingsInfoDto
    ) {
        companion object {
            /**
             * The single entry is keyed on __typename and is what invoke passes to readFragment
             * before delegating to EndingsInfoDto.fromReader.
             */
            val fields = arrayOf(
                ResponseField.forFragment("__typename", "__typename", listOf())
            )
        }
    }

    /**
     * Built only when responseFields[5] holds an object; both of its fields are non-optional, so
     * an object that is present but lacks link makes parsing throw.
     */
    data class MainImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false, listOf()),
                ResponseField.forString("link", "link", mapOf(), false, listOf())
            )
        }
    }


    /**
     * Same shape as MainImageFile but a distinct type, built from responseFields[8].
     */
    data class MainCharacterImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false, listOf()),
                ResponseField.forString("link", "link", mapOf(), false, listOf())
            )
        }
    }

    /**
     * Nested under Character and built from Character.fields[3]; Character.imageFile stays null
     * when that optional field yields no object.
     */
    data class ImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false, listOf()),
                ResponseField.forString("link", "link", mapOf(), false, listOf())
            )
        }
    }

    /**
     * One element of the characters list; name and displayName are required strings, and imageFile
     * is optional.
     */
    data class Character(
        val __typename: String,
        val name: String,
        val displayName: String,
        val imageFile: ImageFile?
    ) {
        companion object {
            /**
             * The order here must match the indices invoke reads: 0 __typename, 1 name, 2
             * displayName, 3 imageFile.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("displayName", "displayName", null, false, null),
                ResponseField.forObject("imageFile", "imageFile", null, true, null)
            )
        }
    }

    /**
     * The image of a Background, read from Background.fields[2].
     */
    data class File(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false, listOf()),
                ResponseField.forString("link", "link", mapOf(), false, listOf())
            )
        }
    }

    /**
     * One element of the backgrounds list; name is required and file is optional.
     */
    data class Background(
        val __typename: String,
        val name: String,
        val file: File?
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false, listOf()),
                ResponseField.forString("name", "name", mapOf(), false, listOf()),
                ResponseField.forObject("file", "file", mapOf(), true, listOf())
            )
        }
    }

    /**
     * Read from responseFields[16]; the whole object may be absent, but when it is present both
     * strings are required.
     */
    data class WideImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false, listOf()),
                ResponseField.forString("link", "link", mapOf(), false, listOf())
            )
        }
    }

    companion object {
        /**
         * Positions matter because invoke reads each property by index. Inserting or reordering an
         * entry shifts every later read. Indices 0 to 17 line up with the constructor arguments
         * from __typename through sectionType; for example, index 9 is mainCharacterImageFileId,
         * read with readInt and left nullable.
         */
        val responseFields = arrayOf<ResponseField>(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
            ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null),
            ResponseField.forString("defaultFirstName", "defaultFirstName", null, false, null),
            ResponseField.forString("defaultLastName", "defaultLastName", null, true, null),
            ResponseField.forObject("mainCharacterImageFile", "mainCharacterImageFile", null, true, null),
            ResponseField.forInt("mainCharacterImageFileId", "mainCharacterImageFileId", null, true, null),
            ResponseField.forList("characters", "characters", null, false, null),
            ResponseField.forList("backgrounds", "backgrounds", null, false, null),
            ResponseField.forBoolean("hasAchievement", "hasAchievement", null, false, null),
            ResponseField.forBoolean("hasActiveStoryItem", "hasActiveStoryItem", null, false, null),
            ResponseField.forString("userItems", "userItems", null, false, null),
            ResponseField.forBoolean("isTimeLeapFree", "isTimeLeapFree", null, false, null),
            ResponseField.forObject("wideImageFile", "wideImageFile", null, true, null),
            ResponseField.forEnum("sectionType", "sectionType", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * Builds the whole object in one pass, so the caller gets either a complete StoryMetaDto
         * or the NullPointerException raised by the first required value that came back null.
         */
        operator fun invoke(reader: ResponseReader): StoryMetaDto {
            // Inside run, the unqualified reads resolve on the top-level reader. Nested lambdas
            // read through their own parameter (reader or it), which refers to the nested object
            // being built.
            return reader.run {
                // The enum properties type and sectionType are read as raw strings, required by
                // !!, and then converted with the safeValueOf of STORY_TYPE and STORY_SECTION_TYPE
                // respectively.
                StoryMetaDto(
                    __typename = readString(responseFields[0])!!,
                    name = readString(responseFields[1])!!,
                    type = readString(responseFields[2])!!.let { STORY_TYPE.safeValueOf(it) },
                    storyId = readInt(responseFields[3])!!,
                    isAdult = readBoolean(responseFields[4])!!,
                    mainImageFile = readObject(responseFields[5]) { reader ->
                        MainImageFile(
                            __typename = reader.readString(MainImageFile.fields[0])!!,
                            link = reader.readString(MainImageFile.fields[1])!!
                        )
                    },
                    defaultFirstName = readString(responseFields[6])!!,
                    defaultLastName = readString(responseFields[7]),
                    mainCharacterImageFile = readObject(responseFields[8]) { reader ->
                        MainCharacterImageFile(
                            __typename = reader.readString(MainCharacterImageFile.fields[0])!!,
                            link = reader.readString(MainCharacterImageFile.fields[1])!!
                        )
                    },
                    mainCharacterImageFileId = readInt(responseFields[9]),
                    characters = readList(responseFields[10]) {
                        // Each list item is read as an object, and whatever this lambda returns
                        // becomes one element of the list.
                        it.readObject {
                            Character(
                                __typename = it.readString(Character.fields[0])!!,
                                name = it.readString(Character.fields[1])!!,
                                displayName = it.readString(Character.fields[2])!!,
                                imageFile = it.readObject(Character.fields[3]) {
                                    // The innermost it here is the reader for the character's
                                    // image object, not the list item reader.
                                    ImageFile(
                                        __typename = it.readString(ImageFile.fields[0])!!,
                                        link = it.readString(ImageFile.fields[1])!!
                                    )
                                }
                            )
                        }
                    }!!.map {
                        // The outer !! rejects a missing list, and this !! rejects any null
                        // element. For a list such as [character, null], parsing throws instead of
                        // dropping the entry, so the property is a List<Character> without nulls.
                        it!!
                    },
                    backgrounds = readList(responseFields[11]) {
                        // Follows the same item-by-item pattern as characters, reading each
                        // element with Background.fields.
                        it.readObject {
                            Background(
                                __typename = it.readString(Background.fields[0])!!,
                                name = it.readString(Background.fields[1])!!,
                                file = it.readObject(Background.fields[2]) {
                                    // Built from the background's optional file object; a missing
                                    // file leaves Background.file null.
                                    File(
                                        __typename = it.readString(File.fields[0])!!,
                                        link = it.readString(File.fields[1])!!
                                    )
                                }
                            )
                        }
                    }!!.map {
                        // As with characters, a null background element makes parsing throw rather
                        // than being skipped.
                        it!!
                    },
                    hasAchievement = readBoolean(responseFields[12])!!,
                    hasActiveStoryItem = readBoolean(responseFields[13])!!,
                    userItems = readString(responseFields[14])!!,
                    isTimeLeapFree = readBoolean(responseFields[15])!!,
                    wideImageFile = readObject(responseFields[16]) { reader ->
                        WideImageFile(
                            __typename = reader.readString(WideImageFile.fields[0])!!,
                            link = reader.readString(WideImageFile.fields[1])!!
                        )
                    },
                    sectionType = readString(responseFields[17])!!.let { STORY_SECTION_TYPE.safeValueOf(it) },
                    fragments = Fragments(
                        endingsInfoDto = readFragment(Fragments.fields[0]) { reader ->
                            EndingsInfoDto.fromReader(reader)
                        }!!
                    )
                )
            }
        }
    }
}
