/*
 * Groups the language mapper, collection helpers and tag factory that story-details mapping uses.
 */
package app.mapper2

import app.util.CollectionUtils

class StoryDetailsDeps(
    val repository: StoryLanguageMapper,
    val collectionUtils: CollectionUtils,
    val tagFactory: StoryDetailsTagFactory,
)
