/*
 * Converts a page of user stories into a stories entity that keeps the version and maps each story
 * in input order, one entity per story.
 */
package app.mapper

import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.usecase.entities.StoriesEntity
import util.toPlayTypeEntity

object StoriesMapper {
  fun toStoriesEntity(from: UGCStoriesDto) = with(from) {
    StoriesEntity(
      version = version,
      stories = from.stories.map {
        // Interactive stories take the monthly contest label and every other play type takes the
        // novel label; a missing genre key gives an empty genre text key.
        StoriesEntity.StoryEntity(
          storyId = it.storyId,
          genreTextKey = it.genreKey?.text?.key ?: "",
          imgUrl = it.mainImageFile?.link,
          title = it.name,
          likeCnt = it.numLikes,
          commentCnt = it.numComment,
          contest = if (it.playType == STORY_PLAY_TYPE.Interactive) it.monthlyContestPublishedLabel else it.novelContestPublishedLabel,
          playType = it.playType.toPlayTypeEntity(),
          isAdult = it.isAdult
        )
      }
    )
  }
}
