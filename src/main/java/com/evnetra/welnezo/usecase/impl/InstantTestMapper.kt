/*
 * Builds an InstantTestEntity from instant-test info. It looks up the start block, initializes the
 * evaluator, and maps that block's scripts to script entities. It then derives flags from both the
 * info and those entities. The helpers below drop characters without image links and turn null
 * name halves into empty strings.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.source.remote.InstantTestJsonSource
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.usecase.entities.InstantTestEntity
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import io.reactivex.rxjava3.functions.Function
import util.toIntSafe

class InstantTestMapper(
    private val scriptMapper: ScriptEntityMapper,
    private val jsCalculator: PlayDataEvaluator
) : Function<Any, InstantTestEntity> {

    override fun apply(p1: Any): InstantTestEntity {
        val info = p1 as InstantTestJsonSource.InstantTestInfo
        // A start block absent from the block map throws NoBlockMatched, so no entity is built.
        val block = info.blockMap[info.startBlock] ?: throw WelneZoException.NoBlockMatched()
        jsCalculator.initialize()
        // Only the start block's scripts are mapped, and only characters with a non-null image
        // link are passed on.
        val scriptEntities = scriptMapper.toScriptEntities(block.scripts, info.otherProfiles.profileUrls(), block.percentMaterial, null, null, null)
        // For example, a single script with statementType "BGMon" sets the BGM flag. The TTS flag
        // counts only Normal scripts whose ttsOption is non-null.
        return InstantTestEntity(
            info.story.name,
            info.chapter.name,
            scriptEntities,
            info.items.isNotEmpty(),
            // Every item count is parsed; only positive counts are kept.
            info.playData.items.filter { it.value.toIntSafe() > 0 }.isNotEmpty(),
            info.props.any { it.isMain },
            scriptEntities.find { it.statementType == "BGMon" } != null,
            scriptEntities.find { it is ScriptEntity.Normal && it.ttsOption != null } != null
        )
    }
}

/**
 * The characters' image links, without the characters that have none.
 */
internal fun Map<String, String?>.profileUrls(): Map<String, String> =
    mapNotNull { (name, url) -> url?.let { name to it } }.toMap()

/**
 * The main character's first and last name, an unknown half as an empty string.
 */
internal fun Pair<String?, String?>.orEmpty(): Pair<String, String> = (first ?: "") to (second ?: "")
