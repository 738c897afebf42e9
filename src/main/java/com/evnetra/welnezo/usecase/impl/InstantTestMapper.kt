package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.source.remote.InstantTestJsonSource
import com.evnetra.welnezo.usecase.entities.InstantTestEntity
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import ci.d_2

class InstantTestMapper(
    private val dependencies: ScriptContext
) : d_2<Any, InstantTestEntity> {

    override fun apply(p1: Any): InstantTestEntity {
        // Any input that is not an InstantTestInfo fails here with a ClassCastException.
        val info = p1 as InstantTestJsonSource.InstantTestInfo
        // The start block must be in blockMap; otherwise mapping stops with NoBlockMatched.
        val block = info.blockMap[info.startBlock] ?: throw WelneZoException.NoBlockMatched()
        // Reset before mapping so that nothing left in the calculator by an earlier apply carries
        // into these scripts.
        dependencies.jsCalculator.reset()
        val scriptEntities = dependencies.scriptMapper.mapScripts(block.scripts, info.otherProfiles, block.percentMaterial, null, null, null)
        return InstantTestEntity(
            info.story.name,
            info.chapter.name,
            scriptEntities,
            info.items.isNotEmpty(),
            // Every item count is parsed; only positive counts are kept.
            info.playData.items.filter { it.value.toString().toInt() > 0 }.isNotEmpty(),
            info.props.any { it.isMain },
            scriptEntities.find { it.statementType == "BGMon" } != null,
            scriptEntities.find { it is ScriptEntity.Normal && it.ttsOption != null } != null
        )
    }
}
