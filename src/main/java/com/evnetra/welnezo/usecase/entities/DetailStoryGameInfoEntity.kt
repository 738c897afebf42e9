/*
 * Pairs a story id with the image URL and title shown for it.
 */
package com.evnetra.welnezo.usecase.entities

data class DetailStoryGameInfoEntity (val storyId: Int, val imageUrl: String, val title: String)
