/*
 * Carries the values for setting up a story's characters: the player's first and optional last
 * name, profile image, class and popup props, plus one entry for each other character.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.UploadedFileEntity

interface CharacterParams {
    /**
     * Only originName is required; custom names, image id and uploaded file may each be null.
     */
    data class OtherCharacterInfoList(
        val originName: String,
        val customFirstName: String?,
        val customLastName: String?,
        val profileImageFileId: Int?,
        val customProfileFileInfo: UploadedFileEntity?,
    )

    /**
     * Implements ActionResult, so it can be passed wherever that type is expected.
     */
    data class Param(
        val storyId: Int,
        val isRestarting: Boolean,
        val firstName: String,
        val lastName: String?,
        val willUseCoin: Boolean,
        val fromDeepLink: Boolean,
        val profileImageId: Int?,
        val customProfileFileInfo: UploadedFileEntity?,
        val popupProps: Map<String, Int>,
        val otherCharacterInfoList: List<OtherCharacterInfoList>,
        val playerClassId: Int?,
    ) : ActionResult
}
