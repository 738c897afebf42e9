/*
 * Models three row kinds for ending statistics: a header, an ending and a locked entry.
 */
package com.evnetra.welnezo.model

sealed class Stat {
    /**
     * Joins story, chapter and ending details with a share key and a final flag.
     */
    data class Header(
        val id: Int,
        val storyId: Int,
        val storyName: String,
        val chapterName: String,
        val chapterIndex: Int,
        val imageUrl: String,
        val endingName: String,
        val percentage: Float,
        val shareKey: String,
        val isFinal: Boolean
    ) : Stat()

    /**
     * isCurrentEnding is a var, so it can change after construction and still counts in equals and
     * hashCode.
     */
    data class Ending(
        val id: Int,
        val endingName: String,
        val percentage: Float,
        var isCurrentEnding: Boolean
    ) : Stat()

    /**
     * Lock keeps only id, name and percentage, with no current-ending flag.
     */
    data class Lock(
        val id: Int,
        val endingName: String,
        val percentage: Float
    ) : Stat()
}
