/*
 * Forwards a link-cover banner click as its url, analytics section parameter and the user's
 * anonymity flag onto the tab click channel.
 */
package com.evnetra.welnezo.ui.main.common

import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.usecase.entities.UserEntity

suspend fun CommonBottomTabViewModel<*>.sendBannerClick(
    banner: BannerCover,
    currentUser: UserEntity,
) {
    tabClickChannel.tryEmit(Triple((banner as BannerCover.LinkCover).url, banner.analyticsSectionParam, currentUser.isAnonymous))
}
