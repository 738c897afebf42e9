/*
 * Maps a StoriesEntity page into UGC story cover models, resolving each genre key through
 * GenreTextMapper. It returns the covers together with the entity's version, which may be null.
 */
package app.mapper2

import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.usecase.entities.StoriesEntity
import app.genre.GenreTextMapper
import com.evnetra.welnezo.model.types.PlayType

class UgcStoryCoverMapper(private val genreMapper: GenreTextMapper) {
    fun toUgcStoryCovers(entity: StoriesEntity): Pair<List<UgcStoryCover>, Int?> {
        val covers = entity.stories.map {
            // PlayType.valueOf matches the entity's play type by name and throws
            // IllegalArgumentException if PlayType has no constant with that name.
            UgcStoryCover(
                storyId = it.storyId,
                imgUrl = it.imgUrl,
                contestText = it.contest,
                title = it.title,
                genreDisplay = genreMapper.from(it.genreTextKey),
                playType = PlayType.valueOf(it.playType.name),
                likeCnt = it.likeCnt,
                commentCnt = it.commentCnt,
                isAdult = it.isAdult
            )
        }
        return Pair(covers, entity.version)
    }
}
