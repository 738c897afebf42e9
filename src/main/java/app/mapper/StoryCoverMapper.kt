/*
 * Maps the server's vertical, horizontal, ranking, square and home-reading story covers to their
 * cover entities. The asEntity functions are extensions declared inside the object, so callers
 * need the object as a receiver in scope, for example inside with(StoryCoverMapper). The reading
 * mapper reuses the vertical one. Each mapper takes the genre text key from the genre key's text
 * and converts the play type through toPlayTypeEntity. The vertical and square mappers send
 * weekdays through the private lookup.
 */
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
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import util.toPlayTypeEntity

object StoryCoverMapper {
  /**
   * A reading cover is the story's vertical cover plus the user story history id as readingId.
   */
  fun toVerticalReadingCoverEntity(dto: HomeReadingStoryCoverDto): VerticalReadingStoryCoverEntity {
    return VerticalReadingStoryCoverEntity(
      storyEntity = dto.homeStoryVerticalCoverDto.asEntity(),
      readingId = dto.userStoryHistoryId
    )
  }

  /**
   * A null storyWeekdays gives a null weekday list, while a weekday with no matching tab is
   * dropped, so one known and one unknown weekday yield a one-element list. isNovel is true only
   * for type Novel. index is stored as given and defaults to null.
   */
  fun StoryVerticalCoverDto.asEntity(index: Int? = null): VerticalStoryCoverEntity {
    val isThisData = this
    return VerticalStoryCoverEntity(
      storyId = isThisData.storyId,
      title = isThisData.name,
      authorName = isThisData.authorName,
      coverImageUrl = isThisData.mainImageFile?.link,
      weekday = isThisData.storyWeekdays?.mapNotNull { toWeekdayEntity(it.weekday) },
      genreTextKey = isThisData.genreKey?.text?.key,
      representedAt = isThisData.representedAt,
      isHiatus = isThisData.onHiatus,
      isNew = isThisData.isNew,
      isUp = isThisData.isUp,
      isTimeLeapFree = isThisData.isTimeLeapFree,
      isFinished = isThisData.isFinished,
      isNovel = isThisData.type == STORY_TYPE.Novel,
      playTypeEntity = isThisData.playType.toPlayTypeEntity(),
      isAdult = isThisData.isAdult,
      index = index,
    )
  }

  /**
   * Unlike the vertical and square covers, this one carries view, like and comment counts and a
   * one-line description; its image link stays null when there is no main image file.
   */
  fun StoryHorizontalCoverDto.asEntity(): HorizontalStoryCoverEntity {
    val isThisData = this
    return HorizontalStoryCoverEntity(
      storyId = storyId,
      title = name,
      oneLineDesc = oneLineDesc,
      authorName = authorName,
      viewCount = numViews,
      likeCount = numLikes,
      commentCount = numComment,
      isUp = isUp,
      isFinished = isFinished,
      isHiatus = onHiatus,
      isTimeLeapFree = isTimeLeapFree,
      coverImageUrl = mainImageFile?.link,
      genreTextKey = genreKey?.text?.key,
      playTypeEntity = isThisData.playType.toPlayTypeEntity(),
      isAdult = isThisData.isAdult
    )
  }

  /**
   * Only ranking, amountChange and isNew come from the wrapper itself; every story field,
   * including isAdult and genreId, comes from the nested story.
   */
  fun StoryRankingCoverDto.asEntity(): RankingStoryCoverEntity {
    // genreId is the genre key's type, and like genreTextKey it is null when the story has no
    // genre key.
    val isThisData = this
    return RankingStoryCoverEntity(
      rank = this.ranking,
      amountChange = this.amountChange,
      isNewRank = this.isNew,
      storyId = story.storyId,
      title = story.name,
      authorName = story.authorName,
      isUp = story.isUp,
      coverImageUrl = story.mainImageFile?.link,
      genreTextKey = story.genreKey?.text?.key,
      genreId = story.genreKey?.type,
      isFinished = story.isFinished,
      isHiatus = story.onHiatus,
      playTypeEntity = story.playType.toPlayTypeEntity(),
      isAdult = isThisData.story.isAdult
    )
  }

  /**
   * The image comes from the intro image file, not the main one, and falls back to an empty
   * string. This cover has no time-leap-free flag.
   */
  fun StorySquareCoverDto.asEntity(): SquareStoryCoverEntity {
    val isThisData = this
    return SquareStoryCoverEntity(
      storyId = isThisData.storyId,
      title = isThisData.name,
      authorName = isThisData.authorName,
      coverImageUrl = isThisData.introImageFile?.link ?: "",
      weekday = isThisData.storyWeekdays?.mapNotNull { toWeekdayEntity(it.weekday) },
      genreTextKey = isThisData.genreKey?.text?.key,
      isHiatus = isThisData.onHiatus,
      isNew = isThisData.isNew,
      isUp = isThisData.isUp,
      isFinished = isThisData.isFinished,
      playTypeEntity = isThisData.playType.toPlayTypeEntity(),
      isAdult = isThisData.isAdult
    )
  }

  /**
   * The weekday tab of a server weekday; an unknown weekday has none.
   */
  private fun toWeekdayEntity(weekday: STORY_WEEKDAY): WeekDayTabEntity? =
    WeekDayTabEntity.values().firstOrNull { it.weekday == weekday }
}
