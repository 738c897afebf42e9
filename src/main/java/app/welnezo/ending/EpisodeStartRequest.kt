/*
 * An episode start request takes one of two sealed cases, Data or NeedConfirm, whose fields are
 * identical; only the case itself tells them apart.
 */
package app.welnezo.ending

import solrizo.RewardAdEventParam
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.EpisodeStartType
import com.evnetra.welnezo.model.IChapter

/**
 * The ad values are open here so code holding any request can read them without checking the case;
 * each subclass overrides them and passes them up.
 */
sealed class EpisodeStartRequest(
    open val admobType: AdmobType,
    open val enableAdmobBlockWithoutInitialization: Boolean,
    open val rewardAdEventParam: RewardAdEventParam
) {

    data class Data(
        val startType: EpisodeStartType,
        val episode: IChapter,
        override val admobType: AdmobType,
        override val enableAdmobBlockWithoutInitialization: Boolean,
        override val rewardAdEventParam: RewardAdEventParam
    ) : EpisodeStartRequest(admobType, enableAdmobBlockWithoutInitialization, rewardAdEventParam)

    /**
     * Because generated data-class equality also checks the class, a NeedConfirm never equals a
     * Data, even with all fields equal.
     */
    data class NeedConfirm(
        val startType: EpisodeStartType,
        val episode: IChapter,
        override val admobType: AdmobType,
        override val enableAdmobBlockWithoutInitialization: Boolean,
        override val rewardAdEventParam: RewardAdEventParam
    ) : EpisodeStartRequest(admobType, enableAdmobBlockWithoutInitialization, rewardAdEventParam)
}
