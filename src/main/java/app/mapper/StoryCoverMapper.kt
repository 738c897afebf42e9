package app.mapper

import app.graphql.adapter2.StoryHorizontalCoverDto
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.adapter2.StorySquareCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto
import com.evnetra.welnezo.data.dto.HomeReadingStoryCoverDto
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.RankingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.SquareStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import common.Preconditions2
import util.toPlayTypeEntity

object StoryCoverMapper {
  /**
   * heartId takes the user's story history id, not the story id.
   */
  fun toVerticalReadingCoverEntity(dto: HomeReadingStoryCoverDto): VerticalReadingStoryCoverEntity {
    return VerticalReadingStoryCoverEntity(
      cover = dto.homeStoryVerticalCoverDto.asEntity(),
      heartId = dto.userStoryHistoryId
    )
  }

  /**
   * index defaults to null for callers without a list position and is passed through unchanged.
   * isNovel is true only for STORY_TYPE.Novel. A missing weekday list stays null rather than
   * becoming empty.
   */
  fun StoryVerticalCoverDto.asEntity(index: Int? = null): VerticalStoryCoverEntity {
    val isThisData = this
    return VerticalStoryCoverEntity(
      storyId = isThisData.storyId,
      name = isThisData.name,
      authorName = isThisData.authorName,
      mainImageLink = isThisData.mainImageFile?.link,
      storyWeekdays = isThisData.storyWeekdays?.map { Preconditions2.toWeekdayEntity(it.weekday) },
      genreKey = isThisData.genreKey?.text?.key,
      updatedAt = isThisData.representedAt,
      onHiatus = isThisData.onHiatus,
      isNew = isThisData.isNew,
      isUp = isThisData.isUp,
      isLeap = isThisData.isTimeLeapFree,
      isFinished = isThisData.isFinished,
      isNovel = isThisData.storyType == STORY_TYPE.Novel,
      playType = isThisData.playType.toPlayTypeEntity(),
      isAdult = isThisData.isAdult,
      index = index,
    )
  }

  /**
   * A missing image file gives a null mainImageLink here, unlike the square cover, which falls
   * back to an empty string.
   */
  fun StoryHorizontalCoverDto.asEntity(): HorizontalStoryCoverEntity {
    val isThisData = this
    return HorizontalStoryCoverEntity(
      storyId = storyId,
      name = name,
      oneLineDesc = oneLineDesc,
      authorName = authorName,
      numViews = numViews,
      numLikes = numLikes,
      numComment = numComment,
      isUp = isUp,
      isFinished = isFinished,
      onHiatus = onHiatus,
      isLeap = isTimeLeapFree,
      mainImageLink = mainImageFile?.link,
      genreKey = genreKey?.text?.key,
      playType = isThisData.playType.toPlayTypeEntity(),
      isAdult = isThisData.isAdult
    )
  }

  /**
   * Only ranking, amountChange and isNew come from the wrapper itself; every story field,
   * including isAdult and genreKeyType, comes from the nested story.
   */
  fun StoryRankingCoverDto.asEntity(): RankingStoryCoverEntity {
    val isThisData = this
    return RankingStoryCoverEntity(
      ranking = this.ranking,
      amountChange = this.amountChange,
      isNew = this.isNew,
      storyId = story.storyId,
      name = story.name,
      authorName = story.authorName,
      isUp = story.isUp,
      mainImageLink = story.mainImageFile?.link,
      genreKey = story.genreKey?.text?.key,
      genreKeyType = story.genreKey?.type,
      isFinished = story.isFinished,
      onHiatus = story.onHiatus,
      playType = story.playType.toPlayTypeEntity(),
      isAdult = isThisData.story.isAdult
    )
  }

  /**
   * introImageLink is never null: a missing intro image maps to an empty string. storyWeekdays
   * stays null when the source list is absent.
   */
  fun StorySquareCoverDto.asEntity(): SquareStoryCoverEntity {
    val isThisData = this
    return SquareStoryCoverEntity(
      storyId = isThisData.storyId,
      name = isThisData.name,
      authorName = isThisData.authorName,
      introImageLink = isThisData.introImageFile?.link ?: "",
      storyWeekdays = isThisData.storyWeekdays?.map { Preconditions2.toWeekdayEntity(it.weekday) },
      genreKey = isThisData.genreKey?.text?.key,
      onHiatus = isThisData.onHiatus,
      isNew = isThisData.isNew,
      isUp = isThisData.isUp,
      isFinished = isThisData.isFinished,
      playType = isThisData.playType.toPlayTypeEntity(),
      isAdult = isThisData.isAdult
    )
  }
}
