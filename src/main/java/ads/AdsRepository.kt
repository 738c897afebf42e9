package ads

import analytics.GaParam
import com.evnetra.welnezo.model.AdmobType
import solrizo.RewardAdEventParam
import solrizo.RewardType

/**
 * The ad data source the view models that show rewarded ads are given.
 */
class AdsRepository {
    /**
     * The rewarded-ad event parameters for a free chapter: labels is the ad location, the story
     * fields come from gaParam.
     */
    fun createRewardParam(gaParam: GaParam, admobType: AdmobType, labels: String): RewardAdEventParam =
        RewardAdEventParam(
            labels,
            admobType.adId,
            RewardType.FreeChapter(
                gaParam.storyBundleId,
                gaParam.storyId,
                gaParam.chapterId,
                gaParam.chapterIndex,
                gaParam.storyName,
                gaParam.language,
                gaParam.genre,
                gaParam.playType?.playTypeValue,
            )
        )
}
