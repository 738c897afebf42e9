/*
 * Turns one server banner record into a banner entity, using empty strings for a missing image,
 * title or content, and building story and link details only when the record has them.
 */
package app.mapper

import app.graphql.adapter2.BannerDto
import com.evnetra.welnezo.data.graphql.type.BANNER_LINK_TYPE
import com.evnetra.welnezo.usecase.entities.BannerEntity
import com.evnetra.welnezo.usecase.entities.asEntity
import util.toPlayTypeEntity

object BannerMapper {
  fun toBannerEntity(dto: BannerDto): BannerEntity = with(dto) {
    // Only deep-link and external-browser link types set a flag, so any other link type yields a
    // link with both flags false.
    BannerEntity(
      id = bundleBannerId,
      type = type.asEntity(),
      imageUrl = bannerImageFile?.link ?: "",
      title = title ?: "",
      content = content ?: "",
      storyInfo = story?.let { BannerEntity.StoryInfo(it.storyId, it.playType.toPlayTypeEntity()) },
      linkInfo = link?.let { BannerEntity.LinkInfo(it, linkType == BANNER_LINK_TYPE.DeepLink, linkType == BANNER_LINK_TYPE.AppExternalBrowserLink) },
    )
  }
}
