package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.InstantTestItem
import com.evnetra.welnezo.data.dto.InstantTestProp
import com.evnetra.welnezo.data.dto.PlayData
import io.reactivex.rxjava3.core.Observable

interface InstantTestPlaySession {
    fun observeBlock(blockId: Int): Observable<*>
    fun getPlayData(): PlayData
    fun setPlayData(playData: PlayData)
    val data: InstantTestJsonSource.InstantTestInfo

    val items: List<InstantTestItem>
    val extras: Map<String, Any>

    val variables: Map<String, Any>

    fun getStartBlock(): String

    val props: List<InstantTestProp>

    /**
     * Either half of the main character's name may be null, while every value in otherNames is
     * a non-null pair.
     */
    val mainCharacterName: Pair<String?, String?>
    val otherNames: Map<String, Pair<String, String>>
}
