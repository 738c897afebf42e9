/*
 * Bundles a comment image's hash id, temp flag, storage type and an Apollo Optional file name.
 */
package profile

import com.evnetra.welnezo.data.graphql.type.Storages
import com.apollographql.apollo3.api.Optional

data class ChapterCommentImageFileInfo(
    val hashId: String,
    val isTemp: Boolean,
    val fileName: Optional<String>,
    val storageType: Storages
)
