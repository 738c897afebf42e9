/*
 * Identifies one choice by story, chapter, chapter index and choice id.
 */
package app.request2

interface ChoiceRequests {
    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val chapterIndex: Int,
        val choiceId: Int
    )
}
