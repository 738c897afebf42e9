package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import l7.j_2

/**
 * Only lastPlay may be null. Once it is present, every level down to the chapter fragment is
 * required.
 */
data class WebNovelLastPlayInfoDto(
    val __typename: String,
    val lastPlay: LastPlay?
) {
    data class LastPlay(
        val __typename: String,
        val currentPlayingChapter: CurrentPlayingChapter
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField(type = ResponseField.Type.STRING, responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField(type = ResponseField.Type.OBJECT, responseName = "currentPlayingChapter", fieldName = "currentPlayingChapter", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    data class CurrentPlayingChapter(
        val __typename: String,
        val chapter: Chapter
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField(type = ResponseField.Type.STRING, responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField(type = ResponseField.Type.OBJECT, responseName = "chapter", fieldName = "chapter", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    data class Chapter(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Wraps the shared WebNovelChapterDto so chapter fields are declared once and reused here.
         */
        data class Fragments(
            val webNovelChapterDto: WebNovelChapterDto
        ) {
            companion object {
                val FIELDS = arrayOf(
                    ResponseField(type = ResponseField.Type.FRAGMENT, responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList())
                )
            }
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField(type = ResponseField.Type.STRING, responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField(type = ResponseField.Type.STRING, responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    companion object {
        /**
         * lastPlay is optional, so a null value stops parsing here and the nested readers never
         * run.
         */
        private val fields = arrayOf(
            ResponseField(type = ResponseField.Type.STRING, responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
            ResponseField(type = ResponseField.Type.OBJECT, responseName = "lastPlay", fieldName = "lastPlay", arguments = emptyMap(), optional = true, conditions = emptyList())
            )

        /**
         * Reads lastPlay, then currentPlayingChapter, then chapter, then the WebNovelChapterDto
         * fragment. Each level indexes its own nested FIELDS array, not this one.
         */
        operator fun invoke(reader: j_2): WebNovelLastPlayInfoDto {
            return reader.run {
                WebNovelLastPlayInfoDto(
                    __typename = h(fields[0]) as String,
                    lastPlay = e(fields[1]) {
                        it.run { LastPlay(
                            __typename = h(LastPlay.FIELDS[0]) as String,
                            currentPlayingChapter = e(LastPlay.FIELDS[1]) {
                                // currentPlayingChapter and chapter are non-nullable, so the `as
                                // CurrentPlayingChapter` and `as Chapter` casts throw if a nested
                                // read yields null.
                                it.run { CurrentPlayingChapter(
                                    __typename = h(CurrentPlayingChapter.FIELDS[0]) as String,
                                    chapter = e(CurrentPlayingChapter.FIELDS[1]) {
                                        it.run { Chapter(
                                            __typename = h(Chapter.FIELDS[0]) as String,
                                            fragments = Chapter.Fragments(g(Chapter.Fragments.FIELDS[0]) {
                                                // The chapter body is parsed by WebNovelChapterDto's
                                                // own invoke, so changes to that fragment's fields
                                                // apply here without edits.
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
