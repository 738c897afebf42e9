/*
 * Turns one GraphQL response object, read through Apollo's ResponseReader, into an immutable tree
 * of data classes: the top-level record, its story with its chapter list, the chapters already
 * played and the chapter now playing. Each class has a companion `invoke` operator, so
 * `PlayInfoDto(reader)` reads the current object. Nested objects are parsed by calling the child
 * class the same way from inside a readObject or readList callback. Every companion keeps a FIELDS
 * array that the reads index by position, so the array order and the read order must stay in step.
 * Required values are unwrapped with `!!`, so a null where a value is expected ends the whole
 * parse with an exception.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Top-level result. Only lastName may be null; every other property comes from a required field or
 * a nested object.
 */
data class PlayInfoDto(
    val __typename: String,
    val firstName: String,
    val lastName: String?,
    val storyId: Int,
    val story: Story,
    val playedChapters: List<PlayedChapter>,
    val currentPlayingChapter: CurrentPlayingChapter,
) {
    /**
     * One entry of playedChapters. Apart from its type name, it carries only the data gathered by
     * the PlayChapterDto fragment.
     */
    data class PlayedChapter(
         val __typename: String,
         val fragments: Fragments,
    ) {
        /**
         * Holds fragment data parsed from the same response object as the enclosing PlayedChapter,
         * not from a child object.
         */
        data class Fragments(
            val playChapterDto: PlayChapterDto,
        ) {
            companion object {
                /**
                 * Single fragment entry; index 0 is what invoke passes to readFragment.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList())
                )

                /**
                 * Reads from the reader the parent already holds, so it must be called while that
                 * reader is still on the enclosing object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The `!!` turns a null fragment result into a NullPointerException, so a
                    // played chapter without PlayChapterDto data cannot be built.
                    val playChapterDto = readFragment<PlayChapterDto>(FIELDS[0]) { reader ->
                        PlayChapterDto(reader)
                    }!!
                    Fragments(
                            playChapterDto = playChapterDto
                    )
                }
            }
        }

        companion object {
            /**
             * Position matters: invoke reads __typename through FIELDS[0], and reordering the
             * array would make invoke read a different field.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList())
            )

            /**
             * Reads the type name first, then hands the same reader to Fragments so the fragment
             * data comes from this same object.
             */
            operator fun invoke(reader: ResponseReader): PlayedChapter = reader.run {
                val __typename = readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                PlayedChapter(
                        __typename = __typename,
                        fragments = fragments
                )
            }
        }
    }

    /**
     * The chapter being played now. Unlike PlayedChapter, it also carries upcId and two fragments.
     */
    data class CurrentPlayingChapter(
        val __typename: String,
        val upcId: Int,
        val fragments: Fragments,
    ) {
        /**
         * Two fragments parsed from the one enclosing object, in array order: FIELDS[0] feeds
         * PlayChapterDto and FIELDS[1] feeds PlayingCharacterDto.
         */
        data class Fragments(
            val playChapterDto: PlayChapterDto,
            val playingCharacterDto: PlayingCharacterDto,
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList()),
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList())
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val playChapterDto = readFragment<PlayChapterDto>(FIELDS[0]) { reader ->
                        PlayChapterDto(reader)
                    }!!
                    // As with the first fragment, a null result here throws rather than leaving
                    // playingCharacterDto unset.
                    val playingCharacterDto = readFragment<PlayingCharacterDto>(FIELDS[1]) { reader ->
                        PlayingCharacterDto(reader)
                    }!!
                    Fragments(
                            playChapterDto = playChapterDto,
                            playingCharacterDto = playingCharacterDto
                    )
                }
            }
        }

        companion object {
            /**
             * invoke uses index 0 for __typename and index 1 for upcId. For example, a response
             * with upcId 42 yields upcId = 42 from the Int read at FIELDS[1].
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()),
                ResponseField.forInt(
                    responseName = "upcId",
                    fieldName = "upcId",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList())
            )

            /**
             * Reads the type name, then upcId, then the fragments, matching FIELDS indexes 0 and 1
             * and then the fragment array order.
             */
            operator fun invoke(reader: ResponseReader): CurrentPlayingChapter = reader.run {
                val __typename = readString(FIELDS[0])!!
                // upcId is non-optional and unwrapped with `!!`, so a missing or null upcId aborts
                // parsing.
                val upcId = readInt(FIELDS[1])!!
                val fragments = Fragments(reader)
                CurrentPlayingChapter(
                        __typename = __typename,
                        upcId = upcId,
                        fragments = fragments
                )
            }
        }
    }

    /**
     * An element of Story.chapters, reached only through Story's list read, never from the top
     * level.
     */
    data class Chapter(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val interactiveChapterDto: InteractiveChapterDto,
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList())
                )

                /**
                 * Builds the InteractiveChapterDto fragment through its `parse` function rather
                 * than an invoke operator; a null result throws.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val interactiveChapterDto = readFragment<InteractiveChapterDto>(FIELDS[0]) { reader ->
                        InteractiveChapterDto.parse(reader)
                    }!!
                    Fragments(
                            interactiveChapterDto = interactiveChapterDto
                    )
                }
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList())
            )

            /**
             * Same order as PlayedChapter: type name first, then fragments from the same object.
             */
            operator fun invoke(reader: ResponseReader): Chapter = reader.run {
                val __typename = readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                Chapter(
                        __typename = __typename,
                        fragments = fragments
                )
            }
        }
    }

    /**
     * The story object. chapters is a nested list, and fragments carries PropertiesDto read from
     * this same object.
     */
    data class Story(
        val __typename: String,
        val shareKey: String,
        val chapters: List<Chapter>,
        val isSubscribed: Boolean,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val propertiesDto: PropertiesDto,
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList())
                )

                /**
                 * PropertiesDto is built through its fromReader function; a null result throws.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val propertiesDto = readFragment<PropertiesDto>(FIELDS[0]) { reader ->
                        PropertiesDto.fromReader(reader)
                    }!!
                    Fragments(
                            propertiesDto = propertiesDto
                    )
                }
            }
        }

        companion object {
            /**
             * invoke reads indexes 0 to 3 in order: type name, shareKey, chapters list,
             * isSubscribed.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()),
                ResponseField.forString(
                    responseName = "shareKey",
                    fieldName = "shareKey",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()),
                ResponseField.forList(
                    responseName = "chapters",
                    fieldName = "chapters",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()),
                ResponseField.forBoolean(
                    responseName = "isSubscribed",
                    fieldName = "isSubscribed",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList())
            )

            operator fun invoke(reader: ResponseReader): Story = reader.run {
                val __typename = readString(FIELDS[0])!!
                val shareKey = readString(FIELDS[1])!!
                // Each list item is read as an object and parsed by Chapter's invoke. The list
                // itself is unwrapped with `!!`, and `map { it!! }` then fails on any null
                // element, so a list like [chapter, null] throws instead of yielding one chapter.
                // An empty list passes and gives empty chapters.
                val chapters = readList<Chapter>(FIELDS[2]) { reader ->
                    reader.readObject<Chapter> { reader ->
                        Chapter(
                            reader = reader
                        )
                    }
                }!!.map { it!! }
                // isSubscribed is read after the list, matching FIELDS[3]; a null value throws.
                val isSubscribed = readBoolean(FIELDS[3])!!
                // Fragments are read last, after all of the story's own fields.
                val fragments = Fragments(reader)
                Story(
                        __typename = __typename,
                        shareKey = shareKey,
                        chapters = chapters,
                        isSubscribed = isSubscribed,
                        fragments = fragments
                )
            }
        }
    }

    companion object {
        /**
         * Read positions used by invoke: 0 type name, 1 firstName, 2 lastName, 3 storyId, 4 story,
         * 5 playedChapters, 6 currentPlayingChapter.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = emptyList()),
            ResponseField.forString(
                responseName = "firstName",
                fieldName = "firstName",
                arguments = null,
                optional = false,
                conditions = emptyList()),
            ResponseField.forString(
                responseName = "lastName",
                fieldName = "lastName",
                arguments = null,
                optional = true,
                conditions = emptyList()),
            ResponseField.forInt(
                responseName = "storyId",
                fieldName = "storyId",
                arguments = null,
                optional = false,
                conditions = emptyList()),
            ResponseField.forObject(
                responseName = "story",
                fieldName = "story",
                arguments = null,
                optional = false,
                conditions = emptyList()),
            ResponseField.forList(
                responseName = "playedChapters",
                fieldName = "playedChapters",
                arguments = null,
                optional = false,
                conditions = emptyList()),
            ResponseField.forObject(
                responseName = "currentPlayingChapter",
                fieldName = "currentPlayingChapter",
                arguments = null,
                optional = false,
                conditions = emptyList())
        )

        operator fun invoke(reader: ResponseReader): PlayInfoDto = reader.run {
            val __typename = readString(FIELDS[0])!!
            val firstName = readString(FIELDS[1])!!
            // lastName is the only field here marked optional and the only top-level read left
            // without `!!`, so a missing value becomes null.
            val lastName = readString(FIELDS[2])
            val storyId = readInt(FIELDS[3])!!
            // Story's invoke parses the nested object, including its chapter list and
            // PropertiesDto fragment; a null story throws.
            val story = readObject<Story>(FIELDS[4]) { reader ->
                Story(
                    reader = reader
                )
            }!!
            // Same pattern as Story.chapters: each item goes through PlayedChapter's invoke, and a
            // null list or null element throws. Three played chapters in the response give a list
            // of three PlayedChapter values in the same order.
            val playedChapters = readList<PlayedChapter>(FIELDS[5]) { reader ->
                reader.readObject<PlayedChapter> { reader ->
                    PlayedChapter(
                        reader = reader
                    )
                }
            }!!.map { it!! }
            // A null currentPlayingChapter throws, so every successful parse has one.
            val currentPlayingChapter = readObject<CurrentPlayingChapter>(FIELDS[6]) { reader ->
                CurrentPlayingChapter(
                    reader = reader
                )
            }!!
            // Nothing is built until all seven reads succeed, so a failure partway leaves no
            // partial PlayInfoDto.
            PlayInfoDto(
                    __typename = __typename,
                    firstName = firstName,
                    lastName = lastName,
                    storyId = storyId,
                    story = story,
                    playedChapters = playedChapters,
                    currentPlayingChapter = currentPlayingChapter
            )
        }
    }
}
