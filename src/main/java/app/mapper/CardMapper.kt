/*
 * Maps a nullable ad DTO to an ad entity. A null DTO gives null; otherwise the id, title, image
 * link and link are copied.
 */
package app.mapper

import app.graphql.adapter2.DirectAdDto
import app.home.model.DirectAdEntity

object CardMapper {
    fun toCard(directAd: DirectAdDto?): DirectAdEntity? {
        return directAd?.let {
            DirectAdEntity(
                id = it.directAdsId,
                title = it.title,
                imgUrl = it.imageFile.link,
                link = it.link
            )
        }
    }
}
