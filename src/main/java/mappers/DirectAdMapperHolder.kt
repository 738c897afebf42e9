package mappers

import app.mapper2.DirectAdMapper
import com.evnetra.welnezo.model.SplashModel
import com.evnetra.welnezo.usecase.entities.SplashEntity

/**
 * Turns the splash the server sends into what the splash screen shows: its direct ad when it has
 * one, else its cover picture, else the default splash. Each keeps the forced update version.
 */
class DirectAdMapperHolder(private val directAdMapper: DirectAdMapper) {
    fun toSplashModel(entity: SplashEntity): SplashModel {
        val directAd = entity.directAdEntity
        val backgroundImgUrl = entity.backgroundImgUrl
        return when {
            directAd != null -> SplashModel.Ad(
                forceUpdateVersionCode = entity.updateVersionCode,
                directAd = directAdMapper.toDirectAd(directAd, SCREEN_NAME, emptyList()),
            )
            !backgroundImgUrl.isNullOrEmpty() -> SplashModel.Illustration(
                forceUpdateVersionCode = entity.updateVersionCode,
                backgroundImgUrl = backgroundImgUrl,
            )
            else -> SplashModel.Default(forceUpdateVersionCode = entity.updateVersionCode)
        }
    }

    companion object {
        const val SCREEN_NAME = "SplashActivity"
    }
}
