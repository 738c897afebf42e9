/*
 * Collection covers paired with a responseListSize that is carried apart from collections.size.
 */
package app.home.model

data class HistoryCollectionEntity(
    val collections: List<CollectionCoverEntity>,
    val responseListSize: Int
)
