/*
 * Holds a story's finish and achievement state, its main image link, and its ending counts as
 * immutable data classes. Each toString is overridden with a fixed label: the outer class prints
 * as "RecordAchievementEndingDto" and Ending2 prints as "Ending".
 */
package app.graphql.adapter2

data class RecordAchievementEnding(
  val storyId: Int,
  val isFinished: Boolean,
  val hasAchievement: Boolean,
  val name: String,
  val isAdult: Boolean,
  val mainImageFile: RecordAchievementEnding.MainImageFile?,
  val endingInfo: RecordAchievementEnding.EndingInfo
) {
  /**
   * The label reads RecordAchievementEndingDto, not the class name, while listing the same seven
   * properties.
   */
  override fun toString(): String = "RecordAchievementEndingDto(storyId=$storyId, isFinished=$isFinished, hasAchievement=$hasAchievement, name=$name, isAdult=$isAdult, mainImageFile=$mainImageFile, endingInfo=$endingInfo)"

  /**
   * Each ending may lack a userHasEnding, so it can be null.
   */
  data class Ending2(
    val userHasEnding: UserHasEnding?
  ) {
    override fun toString(): String = "Ending(userHasEnding=$userHasEnding)"
  }

  data class EndingInfo(
    val numTotalEnding: Int,
    val endings: List<Ending2>
  ) {
    override fun toString(): String = "EndingInfo(numTotalEnding=$numTotalEnding, endings=$endings)"
  }

  data class MainImageFile(
    val link: String
  ) {
    override fun toString(): String = "MainImageFile(link=$link)"
  }

  data class UserHasEnding(
    val uheId: Int
  ) {
    override fun toString(): String = "UserHasEnding(uheId=$uheId)"
  }
}
