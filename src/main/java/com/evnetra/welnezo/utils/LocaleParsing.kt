package com.evnetra.welnezo.utils

import java.util.Locale

/**
 * Reads a locale written as Locale.toString() ("ko_KR", "en") or as a language tag ("ko-KR"): the language, then
 * the region when there is one. Throws IllformedLocaleException when either part is not well formed.
 */
fun String.parseLocale(): Locale {
    val parts = split('_', '-')
    return Locale.Builder()
        .setLanguage(parts[0])
        .apply { if (parts.size > 1) setRegion(parts[1]) }
        .build()
}
