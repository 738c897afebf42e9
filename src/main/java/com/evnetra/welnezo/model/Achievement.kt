/*
 * Models an achievement as either unlocked, with a title, optional image and description, or
 * locked, exposing only preview fields.
 */
package com.evnetra.welnezo.model

sealed class Achievement {
    data class Unlock(
        val id: Int,
        val title: String,
        val imageUrl: String?,
        val description: String? = null,
        val whenChoice: Boolean = false
    ) : Achievement()

    data class Lock(
        val id: Int,
        val previewTitle : String,
        val previewImageUrl: String?
    ) : Achievement()
}
