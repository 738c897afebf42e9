/*
 * Holds one comment's story and episode ids, its text, spoiler flag and type, plus an optional
 * choice id and image Uri.
 */
package app.request2

import android.net.Uri

import com.evnetra.welnezo.usecase.entities.CommentType

interface CommentParams {

    data class Param(
        val storyId: Int,
        val episodeId: Int,
        val comment: String,
        val spoiler: Boolean,
        val choiceId: Int?,
        val imageUri: Uri?,
        val type: CommentType
    )
}
