/*
 * Defines the three kinds of reward an ad can grant, each with a fixed typeName that the analytics
 * events send as "reward_type". Coin carries nothing else, while FreeChapter and FreeCharacter
 * carry the same story and chapter fields; of these, only storyId and chapterId are non-null. Each
 * class writes out equals, hashCode and toString over typeName and its constructor fields, so
 * instances compare by value.
 */
package solrizo

// Sealed class to represent different types of rewards
public sealed class RewardType {
  public class Coin : solrizo.RewardType() {
    /**
     * This value is the same constant for every Coin, so any two Coin instances are equal and
     * share one hash code.
     */
    public val typeName: String = "COIN"
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is solrizo.RewardType.Coin) return false

      if (typeName != other.typeName) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = typeName.hashCode()
      return result
    }

    public override fun toString(): String {
      return "Coin(typeName=$typeName)"
    }
  }

  /**
   * RewardAdEventParam reads these fields to fill story_id, chapter_id and the related event keys.
   */
  public class FreeChapter(
    public val bundleId: Int?,
    public val storyId: Int,
    public val chapterId: Int,
    public val chapterIndex: Int?,
    public val storyName: String?,
    public val storyLanguage: String?,
    public val storyGenre: String?,
    public val playType: String?,
  ) : solrizo.RewardType() {
    public val typeName: String = "FREE_CHAPTER"
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The is-check keeps a FreeChapter from ever equalling a FreeCharacter, even when every
      // field matches; the typeName test after it always passes because typeName is a constant.
      if (other !is solrizo.RewardType.FreeChapter) return false

      if (typeName != other.typeName) return false
      if (bundleId != other.bundleId) return false
      if (storyId != other.storyId) return false
      if (chapterId != other.chapterId) return false
      if (chapterIndex != other.chapterIndex) return false
      if (storyName != other.storyName) return false
      if (storyLanguage != other.storyLanguage) return false
      if (storyGenre != other.storyGenre) return false
      if (playType != other.playType) return false

      return true
    }

    public override fun hashCode(): Int {
      // Starts from the typeName hash h, then folds in each field as 31 * result + the field's
      // hash, where a null adds 0 and an Int hashes to itself. With only storyId 5 and chapterId 7
      // set, the value after chapterId is 29791h + 162, which is then multiplied by 31 once for
      // each of the five null fields, wrapping on overflow.
      var result = typeName.hashCode()
      result = 31 * result + (bundleId?.hashCode() ?: 0)
      result = 31 * result + (storyId.hashCode())
      result = 31 * result + (chapterId.hashCode())
      result = 31 * result + (chapterIndex?.hashCode() ?: 0)
      result = 31 * result + (storyName?.hashCode() ?: 0)
      result = 31 * result + (storyLanguage?.hashCode() ?: 0)
      result = 31 * result + (storyGenre?.hashCode() ?: 0)
      result = 31 * result + (playType?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "FreeChapter(typeName=$typeName, bundleId=$bundleId, storyId=$storyId, " +
        "chapterId=$chapterId, chapterIndex=$chapterIndex, storyName=$storyName, " +
        "storyLanguage=$storyLanguage, storyGenre=$storyGenre, playType=$playType)"
    }
  }

  /**
   * Has the same fields and hashing scheme as FreeChapter and differs only in its typeName
   * "FREE_CHARACTER", which also gives it a different hash seed.
   */
  public class FreeCharacter(
    public val bundleId: Int?,
    public val storyId: Int,
    public val chapterId: Int,
    public val chapterIndex: Int?,
    public val storyName: String?,
    public val storyLanguage: String?,
    public val storyGenre: String?,
    public val playType: String?,
  ) : solrizo.RewardType() {
    public val typeName: String = "FREE_CHARACTER"
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // As in FreeChapter, the is-check alone separates the two subtypes in equals.
      if (other !is solrizo.RewardType.FreeCharacter) return false

      if (typeName != other.typeName) return false
      if (bundleId != other.bundleId) return false
      if (storyId != other.storyId) return false
      if (chapterId != other.chapterId) return false
      if (chapterIndex != other.chapterIndex) return false
      if (storyName != other.storyName) return false
      if (storyLanguage != other.storyLanguage) return false
      if (storyGenre != other.storyGenre) return false
      if (playType != other.playType) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = typeName.hashCode()
      result = 31 * result + (bundleId?.hashCode() ?: 0)
      result = 31 * result + (storyId.hashCode())
      result = 31 * result + (chapterId.hashCode())
      result = 31 * result + (chapterIndex?.hashCode() ?: 0)
      result = 31 * result + (storyName?.hashCode() ?: 0)
      result = 31 * result + (storyLanguage?.hashCode() ?: 0)
      result = 31 * result + (storyGenre?.hashCode() ?: 0)
      result = 31 * result + (playType?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "FreeCharacter(typeName=$typeName, bundleId=$bundleId, storyId=$storyId, " +
        "chapterId=$chapterId, chapterIndex=$chapterIndex, storyName=$storyName, " +
        "storyLanguage=$storyLanguage, storyGenre=$storyGenre, playType=$playType)"
    }
  }
}
