/*
 * Requires a story id; chapter id, chapter index and parent id may be null, and a language filter
 * flag is always given.
 */
package app.request2

interface ChapterListQuery {
    data class Param(
            val storyId: Int,
            val chapterId: Int?,
            val chapterIndex: Int?,
            val parentId: Int?,
            val isLanguageFilterOn: Boolean
    )
}
