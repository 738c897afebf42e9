/*
 * Returns a cold flow that, on each collection, reads the current play data, default locale and
 * string resources from the API service. It passes them with the request's entity to the mapper's
 * bracket replacement and emits the result once as a Choice.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.ChoiceQuery
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import kotlinx.coroutines.flow.flow

internal fun procChoice(
    apiService: StoryApiService,
    scriptEntityMapper: ScriptEntityMapper,
    args: ChoiceQuery.Param,
) = flow<ScriptEntity.Choice> {
    // When no play data exists, a default PlayData is used so its props and items can still be
    // passed.
    val playData = apiService.getCurrentPlayData() ?: PlayData()
    val localeResource = apiService.getDefaultLocale()
    val stringResource = apiService.getStringResources()
    val result = scriptEntityMapper.replaceBrackets(
        scriptEntity = args.entity,
        name = localeResource,
        map = stringResource,
        props = playData.props,
        items = playData.items,
    ) as ScriptEntity.Choice
    emit(result)
}
