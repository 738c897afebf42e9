/*
 * Saves the in-app language preference first, then emits a language change event.
 */
package com.evnetra.welnezo

import event.Event2

internal suspend fun MainViewModel.updateLanguageWith(languageCode: String) {
    appPreferences.setInAppLanguage(languageCode)
    languageEvents.value = Event2(languageCode)
}
