/*
 * A function that maps any item, null included, to null.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

object RecommendStoriesNullContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
