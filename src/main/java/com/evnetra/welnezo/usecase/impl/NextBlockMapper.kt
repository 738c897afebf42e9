/*
 * Builds the next chat block from a loaded chapter: it checks that the chapter is the one
 * requested, looks up the block by name and converts the block's scripts.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.usecase.entities.NextBlockEntity
import io.reactivex.rxjava3.functions.Function
import app.request2.BlockNavigationParams

internal class NextBlockMapper(
    val args: BlockNavigationParams.Param,
    val owner: ScriptUseCaseImpl
) : Function<PlayChapterInfoDto, NextBlockEntity> {
    override fun apply(chapterInfo: PlayChapterInfoDto): NextBlockEntity {
        // A chapter with a different id fails the stream with CachedChapterNotMatched.
        if (chapterInfo.chapterId != args.chapterId) {
            throw WelneZoException.CachedChapterNotMatched()
        }

        // A block name absent from blockMap fails with NoBlockMatched instead of producing an
        // empty block.
        val nextBlock = chapterInfo.blockMap[args.blockName] ?: throw WelneZoException.NoBlockMatched()
        // Scripts are converted with no choice, comments or remote history attached, and the other
        // profiles' images are passed along.
        return NextBlockEntity.ChatBlockEntity(
            chapterId = args.chapterId,
            storyId = args.storyId,
            firstName = chapterInfo.firstName,
            lastName = chapterInfo.lastName,
            blockName = args.blockName,
            scripts = owner.scriptEntityMapper.toScriptEntities(
                scriptDtoList = nextBlock.scripts,
                imageUrls = chapterInfo.otherProfiles,
                scriptPercentMaterial = nextBlock.percentMaterial,
                selectedChoice = null,
                commentList = null,
                remoteScriptHistoryList = null,
            )
        )
    }
}
