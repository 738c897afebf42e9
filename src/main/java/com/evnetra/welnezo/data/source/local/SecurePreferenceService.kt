package com.evnetra.welnezo.data.source.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The token store: the user token the server issues (anonymous registration, log-in, sign-up, the
 * country refresh) and the language it was issued for, kept in a private preferences file of its
 * own so that clearing the app settings leaves the session alone.
 */
class SecurePreferenceService(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("welnezo_secure_pref", Context.MODE_PRIVATE)

    /**
     * The token sent as the "token" cookie; empty when none is stored.
     */
    fun getToken(): String = preferences.getString(KEY_TOKEN, null).orEmpty()

    /**
     * Empty until the server has issued a token to this install.
     */
    fun getAccessToken(): String = getToken()

    fun getAuthToken(): String = getToken()

    fun saveUserToken(token: String) = preferences.edit { putString(KEY_TOKEN, token) }

    /**
     * The refreshed token carries the country the server resolved, so it replaces the stored one.
     */
    fun saveCountry(token: Any?) = saveUserToken(token?.toString().orEmpty())

    fun saveSettingsLanguage(language: String?) = preferences.edit { putString(KEY_LANGUAGE, language) }

    fun getSettingsLanguage(): String? = preferences.getString(KEY_LANGUAGE, null)

    /**
     * The token is what identifies the user to the web pages that ask for an id.
     */
    fun loadUserId(): String = getToken()

    fun removeTemporaryEncryptedPreferences() = preferences.edit { remove(KEY_LANGUAGE) }

    fun clearDataOnLogout() = clear()

    fun clear() = preferences.edit { clear() }

    companion object {
        private const val KEY_TOKEN = "user_token"
        private const val KEY_LANGUAGE = "settings_language"
    }
}
