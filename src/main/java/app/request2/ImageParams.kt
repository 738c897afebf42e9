/*
 * Declares a callable request: a Param with story id, paging values and an image URL goes in, and
 * a Flow of chapter lists comes out.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import kotlinx.coroutines.flow.Flow

interface ImageParams {

    data class Param(
        val storyId: Int,
        val pageSize: Int,
        val page: Int,
        val imageUrl: String
    ): ActionResult

    operator fun invoke(args: Param): Flow<List<WebNovelChapterEntity>>
}
