package com.evnetra.welnezo.usecase.impl

import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

/**
 * Sentry 설정 로더
 *
 * 설정 파일에서 Sentry 설정을 로드합니다.
 */
class SentryConfigLoader(private val configFile: String, private val diagnostics: ILogger) {

    /**
     * 설정 파일에서 Sentry 속성 로드
     *
     * @return 로드된 속성, 파일을 읽을 수 없으면 null
     */
    fun loadProperties(): Properties? {
        return try {
            val file = File(configFile)
            // A missing path, a directory or an unreadable file yields null without logging
            // anything.
            if (!file.isFile || !file.canRead()) {
                null
            } else {
                val props = Properties()
                // use closes the stream even if load throws.
                BufferedInputStream(FileInputStream(file)).use { props.load(it) }
                props
            }
        } catch (e: IOException) {
            // Only IOException is caught here; an IllegalArgumentException from a malformed
            // unicode escape propagates to the caller.
            diagnostics.log(
                SentryLevel.ERROR,
                e,
                "Failed to load Sentry configuration from file: %s",
                configFile
            )
            null
        }
    }
}
