/*
 * Models onboarding steps as a sealed hierarchy of four kinds, all sharing a popup id, content
 * text, a selection flag, a position index, a next flag and optional visibility conditions. Each
 * subclass overrides every shared property and passes it to the base constructor, so a when over
 * OnBoardingInfo can cover all kinds and read common fields without casting. Name carries profile
 * and name state, partly as mutable vars, while Choice and TypeChoice carry OnBoardingChoice
 * options.
 */
package com.evnetra.welnezo.model

import android.net.Uri
import com.evnetra.welnezo.ui.profileimage.ProfileImageItem

sealed class OnBoardingInfo(
    open val popupId: Int,
    open val content: String,
    open val isSelected: Boolean,
    open val index: Int,
    open val hasNext: Boolean,
    open val visibleCondition: List<Map<String, Any>>?,
) {

    /**
     * Because this data class has var properties, equals and hashCode use their current values, so
     * changing firstName or profileImages after storing an instance in a hash-based set or map
     * alters its hash.
     */
    data class Name(
        override val popupId: Int,
        override val content: String,
        override val isSelected: Boolean = false,
        override val index: Int,
        override val hasNext: Boolean,
        override val visibleCondition: List<Map<String, Any>>?,
        val selectableProfile: Boolean,
        val canUpload: Boolean,
        val mine: Boolean,
        val targetOtherName: String?,
        var firstName: String,
        var lastName: String?,
        var profileUrl: String,
        var profileFileId: Int?,
        var onlyName: Boolean,
        var showPreviewName: Boolean,
        var profileImages: List<ProfileImageItem.ProfileImageEntry>,
        val selectedProfileId: Int?,
        val selectedLocalImage: Uri? = null,
        val selectedProfileImageState: ProfileImageState = ProfileImageState.DEFAULT,
        val editableName: Boolean,
    ) : OnBoardingInfo(popupId, content, isSelected, index, hasNext, visibleCondition)

    /**
     * Name defaults this to DEFAULT with a null selectedLocalImage; nothing here links the state
     * to those fields, so callers must keep them consistent.
     */
    enum class ProfileImageState {
        DEFAULT,
        FROM_SERVER,
        FROM_LOCAL;
    }

    /**
     * Holds only the shared fields, with isSelected defaulting to false.
     */
    data class Text(
        override val popupId: Int,
        override val content: String,
        override val isSelected: Boolean = false,
        override val index: Int,
        override val hasNext: Boolean,
        override val visibleCondition: List<Map<String, Any>>?,
    ) : OnBoardingInfo(popupId, content, isSelected, index, hasNext, visibleCondition)

    /**
     * Same option list as TypeChoice, plus mine and targetOtherName.
     */
    data class Choice(
        override val popupId: Int,
        override val content: String,
        val choiceLists: List<OnBoardingChoice>,
        override val isSelected: Boolean = false,
        override val index: Int,
        override val hasNext: Boolean,
        override val visibleCondition: List<Map<String, Any>>?,
        val mine: Boolean,
        val targetOtherName: String?,
    ) : OnBoardingInfo(popupId, content, isSelected, index, hasNext, visibleCondition)

    data class TypeChoice(
        override val popupId: Int,
        override val content: String,
        val choiceLists: List<OnBoardingChoice>,
        override val isSelected: Boolean = false,
        override val index: Int,
        override val hasNext: Boolean,
        override val visibleCondition: List<Map<String, Any>>?,
    ) : OnBoardingInfo(popupId, content, isSelected, index, hasNext, visibleCondition)
}
