/*
 * getHomeBlock copies its arguments into HomeBlock unchanged; the user is the only value that
 * cannot be null.
 */
package mapper

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.HomeRequests

/**
 * Puts the latest values of the home tab's sources together into one block.
 */
class HomeMapper {
    data class HomeBlock(
        val banners: Any?,
        val genres: Any?,
        val user: UserInfoDto,
        val directAds: Any?,
        val featureFlags: Any?,
        val sectionGenres: Any?,
        val adsFeatureFlags: Any?,
    )

    /**
     * Each field takes the argument of the same name, so swapping two Any? arguments at a call
     * site still compiles but mixes up the block.
     */
    fun getHomeBlock(
        param: HomeRequests.HomeParam,
        banners: Any?,
        genres: Any?,
        user: UserInfoDto,
        directAds: Any?,
        featureFlags: Any?,
        sectionGenres: Any?,
        adsFeatureFlags: Any?,
    ): HomeBlock = HomeBlock(banners, genres, user, directAds, featureFlags, sectionGenres, adsFeatureFlags)
}
