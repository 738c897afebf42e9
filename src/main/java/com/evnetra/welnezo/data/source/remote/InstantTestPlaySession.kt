package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.InstantTestItem
import com.evnetra.welnezo.data.dto.InstantTestProp
import com.evnetra.welnezo.data.dto.PlayData
import io.reactivex.rxjava3.internal.operators.observable.k_2

interface InstantTestPlaySession {
    fun observeBlock(blockId: Int): k_2<*, *>
    fun getPlayData(): PlayData
    fun setPlayData(playData: PlayData)
    fun getInfo(): InstantTestJsonSource.InstantTestInfo

    fun getItems(): List<InstantTestItem>
    fun getExtras(): Map<String, Any>

    fun getVariables(): Map<String, Any>

    fun getStartBlock(): String

    fun getProps(): List<InstantTestProp>

    /**
     * Either half of the main character's name may be null, while every value in getOtherNames is
     * a non-null pair.
     */
    fun getMainCharacterName(): Pair<String?, String?>
    fun getOtherNames(): Map<String, Pair<String, String>>
}
