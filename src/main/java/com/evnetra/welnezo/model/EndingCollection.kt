/*
 * Models an ending-collection list element: either an Item that carries counts and flags, or the
 * single Empty case.
 */
package com.evnetra.welnezo.model

sealed class EndingCollection {

    data class Item(
        val id: Int,
        val imageUrl: String,
        val title: String,
        val totalCount: Int,
        val userHasCount: Int,
        val isFinished: Boolean,
        val mark: Boolean
    ) : EndingCollection()

    object Empty : EndingCollection()
}
