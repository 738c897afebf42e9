/*
 * Builds a key for a list index by passing that item to the given content-type function.
 */
package com.evnetra.welnezo.ui.details.webnovel

class WebNovelChaptersItemKey(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
