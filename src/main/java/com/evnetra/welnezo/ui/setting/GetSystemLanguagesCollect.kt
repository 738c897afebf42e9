/*
 * Builds language options from the config and user pair, marks the option whose code equals the
 * user's locale language code as selected, and posts the list once as an event.
 */
package com.evnetra.welnezo.ui.setting

import com.evnetra.welnezo.usecase.entities.AppConfigEntity
import com.evnetra.welnezo.usecase.entities.UserEntity
import event.Event2
import app.welnezo.content.AppLanguageOption

internal suspend fun SettingViewModel.getSystemLanguagesCollect(pair: Pair<AppConfigEntity, UserEntity>) {
    val config = pair.first
    val user = pair.second

    // Load languages
    val languages = config.systemLanguages

    languages.map {
        // A null locale makes the comparison against null, so a non-null code is never selected
        // then.
        AppLanguageOption(
            it.code,
            it.display,
            it.code == user.locale?.languageCode
        )
    }.apply {
        languagesState.postValue(Event2(this))
    }
}
