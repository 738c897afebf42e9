/*
 * Sends analytics events for one rewarded ad, built from its ad unit id, quataTra and reward type.
 * A caller creates a RewardAdEventParam and calls sendAdStart or sendAdFinish with details of the
 * ad source. Each method picks its fields by the RewardType subtype and makes one
 * AnalyticsLogger.logEvent call, named "ad_start" or "ad_finish". The Coin branch sends only the
 * ad fields, while FreeChapter and FreeCharacter add the story and chapter fields carried by the
 * reward. The finish of a FreeChapter ad also reports an Airbridge event.
 */
package solrizo

/**
 * Holds the values shared by both events; every property is a val, so one instance can serve both
 * the start call and the finish call.
 */
public class RewardAdEventParam(
  public val quataTra: String,
  public val adUnitId: String,
  public val rewardType: solrizo.RewardType?,
) {

  /**
   * Logs "ad_finish" once for a Coin, FreeChapter or FreeCharacter reward; when rewardType is null
   * no branch matches and nothing is logged.
   */
  public fun sendAdFinish(
    adUrl: String?,
    sourceInstanceId: String?,
    sourceInstanceName: String?,
    sourceName: String?,
  ) {
    // Copying the property into a local lets each is-check below smart-cast it, so each branch can
    // read typeName and that subtype's story fields.
    val rewardType = rewardType
    if (rewardType is solrizo.RewardType.Coin) {
      // quataTra is sent under "ad_loc" and adUrl is passed as given, possibly null, while null
      // source fields become empty strings.
      analytics.AnalyticsLogger.logEvent("ad_finish",
        kotlin.Pair("ad_unit_id", adUnitId), kotlin.Pair("ad_loc", quataTra),
        kotlin.Pair("reward_type", rewardType.typeName), kotlin.Pair("ad_url", adUrl),
        kotlin.Pair("ad_source_instance_id", sourceInstanceId ?: ""),
        kotlin.Pair("ad_source_instance_name", sourceInstanceName ?: ""),
        kotlin.Pair("ad_source_name", sourceName ?: ""))
      // Each branch returns after its one event, so a call logs at most one event.
      return
    }
    // Only this branch, in either method, also reports to Airbridge, and it does so before the
    // analytics event.
    if (rewardType is solrizo.RewardType.FreeChapter) {
      // Airbridge event: start_chapter_rewarded_video
      co.ab180.airbridge.Airbridge.trackEvent("airbridge.adImpression", null,
        "start_chapter_rewarded_video", null, null, null)

      // storyId, chapterId and bundleId are turned into strings, and a null bundleId gives the
      // text "null"; chapterIndex and the story name, language, genre and playType are passed as
      // they are and may be null.
      analytics.AnalyticsLogger.logEvent("ad_finish",
        kotlin.Pair("ad_unit_id", adUnitId), kotlin.Pair("ad_loc", quataTra),
        kotlin.Pair("reward_type", rewardType.typeName), kotlin.Pair("ad_url", adUrl),
        kotlin.Pair("story_id", rewardType.storyId.toString()),
        kotlin.Pair("story_bundle_id", rewardType.bundleId.toString()),
        kotlin.Pair("chapter_id", rewardType.chapterId.toString()),
        kotlin.Pair("chapter_index", rewardType.chapterIndex),
        kotlin.Pair("story_name", rewardType.storyName),
        kotlin.Pair("story_language", rewardType.storyLanguage),
        kotlin.Pair("story_genre", rewardType.storyGenre),
        kotlin.Pair("play_type", rewardType.playType),
        kotlin.Pair("ad_source_instance_id", sourceInstanceId ?: ""),
        kotlin.Pair("ad_source_instance_name", sourceInstanceName ?: ""),
        kotlin.Pair("ad_source_name", sourceName ?: ""))
      return
    }
    // Sends the same keys as the FreeChapter branch, but makes no Airbridge call.
    if (rewardType is solrizo.RewardType.FreeCharacter) {
      analytics.AnalyticsLogger.logEvent("ad_finish",
        kotlin.Pair("ad_unit_id", adUnitId), kotlin.Pair("ad_loc", quataTra),
        kotlin.Pair("reward_type", rewardType.typeName), kotlin.Pair("ad_url", adUrl),
        kotlin.Pair("story_id", rewardType.storyId.toString()),
        kotlin.Pair("story_bundle_id", rewardType.bundleId.toString()),
        kotlin.Pair("chapter_id", rewardType.chapterId.toString()),
        kotlin.Pair("chapter_index", rewardType.chapterIndex),
        kotlin.Pair("story_name", rewardType.storyName),
        kotlin.Pair("story_language", rewardType.storyLanguage),
        kotlin.Pair("story_genre", rewardType.storyGenre),
        kotlin.Pair("play_type", rewardType.playType),
        kotlin.Pair("ad_source_instance_id", sourceInstanceId ?: ""),
        kotlin.Pair("ad_source_instance_name", sourceInstanceName ?: ""),
        kotlin.Pair("ad_source_name", sourceName ?: ""))
      return
    }
  }

  /**
   * Mirrors sendAdFinish with the event name "ad_start" and the same keys for each subtype; no
   * branch here calls Airbridge, and a null rewardType again logs nothing.
   */
  public fun sendAdStart(
    adUrl: String?,
    sourceInstanceId: String?,
    sourceInstanceName: String?,
    sourceName: String?,
  ) {
    val rewardType = rewardType
    if (rewardType is solrizo.RewardType.Coin) {
      analytics.AnalyticsLogger.logEvent("ad_start",
        kotlin.Pair("ad_unit_id", adUnitId), kotlin.Pair("ad_loc", quataTra),
        kotlin.Pair("reward_type", rewardType.typeName), kotlin.Pair("ad_url", adUrl),
        kotlin.Pair("ad_source_instance_id", sourceInstanceId ?: ""),
        kotlin.Pair("ad_source_instance_name", sourceInstanceName ?: ""),
        kotlin.Pair("ad_source_name", sourceName ?: ""))
      return
    }
    if (rewardType is solrizo.RewardType.FreeChapter) {
      analytics.AnalyticsLogger.logEvent("ad_start",
        kotlin.Pair("ad_unit_id", adUnitId), kotlin.Pair("ad_loc", quataTra),
        kotlin.Pair("reward_type", rewardType.typeName), kotlin.Pair("ad_url", adUrl),
        kotlin.Pair("story_id", rewardType.storyId.toString()),
        kotlin.Pair("story_bundle_id", rewardType.bundleId.toString()),
        kotlin.Pair("chapter_id", rewardType.chapterId.toString()),
        kotlin.Pair("chapter_index", rewardType.chapterIndex),
        kotlin.Pair("story_name", rewardType.storyName),
        kotlin.Pair("story_language", rewardType.storyLanguage),
        kotlin.Pair("story_genre", rewardType.storyGenre),
        kotlin.Pair("play_type", rewardType.playType),
        kotlin.Pair("ad_source_instance_id", sourceInstanceId ?: ""),
        kotlin.Pair("ad_source_instance_name", sourceInstanceName ?: ""),
        kotlin.Pair("ad_source_name", sourceName ?: ""))
      return
    }
    if (rewardType is solrizo.RewardType.FreeCharacter) {
      analytics.AnalyticsLogger.logEvent("ad_start",
        kotlin.Pair("ad_unit_id", adUnitId), kotlin.Pair("ad_loc", quataTra),
        kotlin.Pair("reward_type", rewardType.typeName), kotlin.Pair("ad_url", adUrl),
        kotlin.Pair("story_id", rewardType.storyId.toString()),
        kotlin.Pair("story_bundle_id", rewardType.bundleId.toString()),
        kotlin.Pair("chapter_id", rewardType.chapterId.toString()),
        kotlin.Pair("chapter_index", rewardType.chapterIndex),
        kotlin.Pair("story_name", rewardType.storyName),
        kotlin.Pair("story_language", rewardType.storyLanguage),
        kotlin.Pair("story_genre", rewardType.storyGenre),
        kotlin.Pair("play_type", rewardType.playType),
        kotlin.Pair("ad_source_instance_id", sourceInstanceId ?: ""),
        kotlin.Pair("ad_source_instance_name", sourceInstanceName ?: ""),
        kotlin.Pair("ad_source_name", sourceName ?: ""))
      return
    }
  }

  /**
   * Two params are equal when all three properties match; rewardType is compared with its own
   * equals, so two params holding separate Coin instances still compare equal, and two null
   * rewardTypes also match.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is solrizo.RewardAdEventParam) return false

    if (quataTra != other.quataTra) return false
    if (adUnitId != other.adUnitId) return false
    if (rewardType != other.rewardType) return false

    return true
  }

  /**
   * Must agree with equals. A null rewardType adds 0, so the result is 31 * (31 * quataTra.hashCode()
   * + adUnitId.hashCode()).
   */
  public override fun hashCode(): Int {
    var result = quataTra.hashCode()
    result = 31 * result + adUnitId.hashCode()
    result = 31 * result + (rewardType?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    // Uses the toString of rewardType, so the output nests text such as Coin(typeName=COIN), or
    // shows null.
    return "RewardAdEventParam(quataTra=$quataTra, adUnitId=$adUnitId, rewardType=$rewardType)"
  }
}
