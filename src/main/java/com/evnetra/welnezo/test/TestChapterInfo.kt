/*
 * Parcelable chapter identity, so it can be passed through Intents or Bundles.
 */
package com.evnetra.welnezo.test

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TestChapterInfo(
	val title: String,
	val index: Int,
	val chapterId: Int,
	val storyId: Int
) : Parcelable
