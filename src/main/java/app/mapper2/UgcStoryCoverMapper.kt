package app.mapper2

import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.usecase.entities.StoriesEntity
import j0.Preconditions2
import oh.toPlayType

class UgcStoryCoverMapper(private val genreMapper: Preconditions2) {
    /**
     * Covers keep the input order, and the entity's version may be null.
     */
    fun toUgcStoryCovers(entity: StoriesEntity): Pair<List<UgcStoryCover>, Int?> {
        val covers = entity.stories.map {
            UgcStoryCover(
                storyId = it.storyId,
                imageUrl = it.imgUrl,
                isContest = it.contest,
                title = it.title,
                genre = genreMapper.toTextResource(it.genreTextKey),
                playType = toPlayType(it.playType),
                likes = it.likeCnt,
                comments = it.commentCnt,
                isAdult = it.isAdult
            )
        }
        return Pair(covers, entity.version)
    }
}
