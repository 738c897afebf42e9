/*
 * Immutable carrier of the inputs used when a story is started or restarted: the player's names,
 * coin use, profile image, popup values and class, plus a list of name and profile image overrides
 * for other characters.
 */
package com.evnetra.welnezo.data.dto

data class StartStoryParams(
    val storyId: Int,
    val isRestarting: Boolean,
    val firstName: String,
    val lastName: String?,
    val willUseCoin: Boolean,
    val profileImageId: Int?,
    val customProfileFileInfo: UploadFileInfoDto?,
    val popupProps: Map<String, Int>,
    val otherCharacterInfoList: List<OtherCharacterInfoList>,
    val playerClassId: Int?,
) {
    data class OtherCharacterInfoList(
        val originName: String,
        val customFirstName: String?,
        val customLastName: String?,
        val profileImageFileId: Int?,
        val customProfileFileInfo: UploadFileInfoDto?,
    )
}
