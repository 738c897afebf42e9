/*
 * Content-type function that returns null for every item.
 */
package com.evnetra.welnezo.ui.details.webnovel

object WebNovelSynopsisContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
