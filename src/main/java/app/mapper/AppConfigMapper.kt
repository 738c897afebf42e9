package app.mapper

import app.graphql.adapter2.AppConfigDto
import com.evnetra.welnezo.usecase.entities.AppConfigEntity

object AppConfigMapper {
    /** The Android version code to update to and the system languages; null languages are skipped. */
    fun toEntity(from: AppConfigDto): AppConfigEntity =
        AppConfigEntity(
            updateVersionCode = from.aOSVersion,
            systemLanguages = from.systemLanguages.filterNotNull().map { AppConfigEntity.Language(it.code, it.display) }
        )
}
