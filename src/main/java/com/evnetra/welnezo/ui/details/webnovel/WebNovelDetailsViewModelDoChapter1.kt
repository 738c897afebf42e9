/*
 * Callback that starts a web-novel chapter from its beginning. It calls startEpisode with
 * EpisodeStartType.START, the captured chapter, the rewarded episode-detail ad type, a category
 * list built from CategoryE, CategoryX and TagD, and the userEntity of the current state. The
 * state cast throws unless the state is a WebNovelDetailsState.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.EpisodeStartType
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState
import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.LabelValue
import j0.Preconditions2
import app.util.CollectionUtils

class WebNovelDetailsViewModelDoChapter1(val viewModel: WebNovelDetailsViewModel, val chapter: WebNovelChapter): kotlin.jvm.functions.Function0<kotlin.Unit>{

    override fun invoke() {
        viewModel.startEpisode(EpisodeStartType.START, chapter, AdmobType.REWARDED_PLAY_WEB_NOVEL_EPISODE_DETAIL, Preconditions2.toCategoryList(CollectionUtils.listOfArray(arrayOf<CategoryBase>(
            LabelKind.CategoryE, LabelKind.CategoryX,
            LabelValue.TagD))), (viewModel.state.value as WebNovelDetailsState).userEntity)
    }
}
