package com.evnetra.welnezo.ui.collection

/**
 * The tab the collection screen opens on.
 */
enum class CollectionPageType {
    DEFAULT,
    ACHIEVEMENT,
    ENDING_COLLECTION
}
