/*
 * Decides whether a chapter needs adult certification before it plays, and hands off to the view
 * model's certification handler when it does.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.usecase.entities.UserEntity

internal suspend fun requireAdultCertification(userEntity: UserEntity, chapter: WebNovelChapter, vm: WebNovelDetailsViewModel, notRequired: () -> Unit) {
        // Only adult-only chapters for users not certified as adult go to certification; every
        // other case runs notRequired immediately.
        if (chapter.adultOnly && !userEntity.isCertifiedAdult()) {
            vm.handleAdultCertification(
                isAdult = vm.state.value.isAdultContent,
                isAnonymous = userEntity.isAnonymous(),
                isVerifiedAdultUser = userEntity.isCertifiedAdult(),
                shouldPlay = true,
                storyId = vm.getStoryId(),
            )
        } else {
            notRequired.invoke()
        }
    }
