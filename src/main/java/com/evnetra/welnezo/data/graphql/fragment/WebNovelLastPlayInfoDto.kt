/*
 * Parses the last-played chapter info from a GraphQL response into a chain of nested data classes.
 * invoke descends in one pass: the root, then lastPlay, currentPlayingChapter and chapter. Each
 * level is read through the reader that readObject gives its lambda and that class's FIELDS array.
 * At the bottom, the chapter's own values are delegated through readFragment to
 * WebNovelChapterDto's invoke, so the chapter's shape is defined only there. Only lastPlay is
 * optional; a null at any deeper level fails one of the non-null casts.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class WebNovelLastPlayInfoDto(
    val __typename: String,
    val lastPlay: LastPlay?
) {
    /**
     * Wrapper level whose only payload is the required currentPlayingChapter object.
     */
    data class LastPlay(
        val __typename: String,
        val currentPlayingChapter: CurrentPlayingChapter
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField.forObject(responseName = "currentPlayingChapter", fieldName = "currentPlayingChapter", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    /**
     * Wrapper level between LastPlay and Chapter, holding a required chapter object.
     */
    data class CurrentPlayingChapter(
        val __typename: String,
        val chapter: Chapter
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField.forObject(responseName = "chapter", fieldName = "chapter", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    /**
     * The chapter's values live in Fragments rather than as direct properties, because
     * WebNovelChapterDto parses them.
     */
    data class Chapter(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val webNovelChapterDto: WebNovelChapterDto
        ) {
            companion object {
                /**
                 * A single fragment entry keyed on __typename; invoke passes it to readFragment,
                 * whose lambda receives a reader for the chapter's fields.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }
        }

        companion object {
            /**
             * invoke reads only index 0, the type name; both entries describe __typename.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    companion object {
        /**
         * lastPlay is the only entry here marked optional, matching LastPlay? being the only
         * nullable property.
         */
        private val fields = arrayOf(
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
            ResponseField.forObject(responseName = "lastPlay", fieldName = "lastPlay", arguments = emptyMap(), optional = true, conditions = emptyList())
            )

        /**
         * Nested levels are cast to their non-null types, so a missing currentPlayingChapter or
         * chapter throws and no object is returned.
         */
        operator fun invoke(reader: ResponseReader): WebNovelLastPlayInfoDto {
            return reader.run {
                WebNovelLastPlayInfoDto(
                    __typename = readString(fields[0]) as String,
                    lastPlay = readObject(fields[1]) {
                        // Inside each run block, unqualified read calls use that level's reader,
                        // so FIELDS indices refer to the current object only.
                        it.run { LastPlay(
                            __typename = readString(LastPlay.FIELDS[0]) as String,
                            currentPlayingChapter = readObject(LastPlay.FIELDS[1]) {
                                it.run { CurrentPlayingChapter(
                                    __typename = readString(CurrentPlayingChapter.FIELDS[0]) as String,
                                    chapter = readObject(CurrentPlayingChapter.FIELDS[1]) {
                                        it.run { Chapter(
                                            __typename = readString(Chapter.FIELDS[0]) as String,
                                            fragments = Chapter.Fragments(readFragment(Chapter.Fragments.FIELDS[0]) {
                                                WebNovelChapterDto(it)
                                            } as WebNovelChapterDto)
                                        ) }
                                    } as Chapter
                                ) }
                            } as CurrentPlayingChapter
                        ) }
                    }
                )
            }
        }
    }
}
